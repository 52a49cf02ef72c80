/*
 * Signs a user in by phone number: the fragment reads a number and a country calling code, asks
 * SMSViewModel for an OTP, and on success stores the OTP, country code and number in the
 * activity-scoped LoginViewModel before navigating to verification. onViewCreated binds the views
 * and listeners, and both the submit button and the keyboard's Next action lead into handleSubmit.
 * The chosen country code is kept in MySharedPreference while the user stays on this screen and is
 * removed once an OTP arrives. btnSubmit is disabled at the start of each attempt and re-enabled
 * when the input is empty or invalid or the reply holds no OTP.
 */
package com.pelvazo.campusmanagement.ui.login

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.hbb20.CountryCodePicker
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.helper.MySharedPreference
import com.pelvazo.campusmanagement.helper.Util
import com.pelvazo.campusmanagement.viewModel.LoginViewModel
import com.pelvazo.campusmanagement.viewModel.SMSViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignInFragment: Hilt_SignInFragment() {

    private val smsViewModel: SMSViewModel by viewModels()
    /**
     * Scoped to the activity rather than to this fragment, so values saved into it outlive this
     * fragment after navigation.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    /**
     * Created in onViewCreated, so it is null until the view exists.
     */
    private var sharedPreference: MySharedPreference? = null
    private var phoneNumber: String = ""
    /**
     * Passed unchanged to loginViewModel.saveProcess.
     */
    private var process = ""
    private var countryCode = ""
    /**
     * Both lateinit views are assigned in onViewCreated, and handleSubmit touches them, so it must
     * not run before that.
     */
    private lateinit var btnSubmit: Button
    private lateinit var editPhoneNumber: EditText
    var codePicker: CountryCodePicker? = null
    private var btnBack: ImageView? = null
    private var isValid: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_signin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback is created enabled and tied to the view lifecycle, so while this view lives
        // it takes every back press: on the sign-in destination it opens HomeActivity, and on any
        // other destination the press does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val navController = Navigation.findNavController(view)
                if (navController.currentDestination?.id == R.id.nav_sign_in_fragment) {
                    // Navigate to HomeActivity when on the sign-in screen
                    Navigation.findNavController(view).navigate(R.id.HomeActivity)
                }
            }
        })
        sharedPreference = MySharedPreference(requireContext())
        // Check and request notification permission if needed
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request code 1 is the same code used again in triggerNotification.
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
            }
        }
        btnSubmit = view.findViewById(R.id.btnSubmit)
        editPhoneNumber = view.findViewById(R.id.editPhoneNumber)
        codePicker = view.findViewById(R.id.country_code)

        // The code is stored as a string, so a saved "27" becomes the integer 27 before the picker
        // is set.
        val selectedCountryCode = sharedPreference?.getString("SELECTED_COUNTRY_CODE")

        if (!selectedCountryCode.isNullOrEmpty()) {
            codePicker?.setCountryForPhoneCode(selectedCountryCode.toInt())
        }

        codePicker?.setOnCountryChangeListener {
            // Each change is saved at once, so recreating this view restores the last picked
            // country.
            countryCode = codePicker?.selectedCountryCode.toString()
            // Save the selected country code in SharedPreferences
            sharedPreference?.saveString("SELECTED_COUNTRY_CODE", countryCode)
        }

        btnSubmit.setOnClickListener {
            handleSubmit(view)
        }

        // Only the Next action submits, and returning true consumes it; other actions fall through
        // to default handling.
        editPhoneNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                handleSubmit(view)
                true
            } else {
                false
            }
        }
    }

    private fun handleSubmit(view: View) {
        // Disabling first stops a second tap from sending a parallel OTP request while this one is
        // checked or in flight.
        btnSubmit.isEnabled = false
        phoneNumber = editPhoneNumber.text.toString()
        if (TextUtils.isEmpty(phoneNumber)) {
            btnSubmit.isEnabled = true
            editPhoneNumber.requestFocus()
            editPhoneNumber.error = "Please enter cellphone number"
            return
        }
        val validPhoneNumber = Util.isValidPhoneNumber(phoneNumber)

        if (validPhoneNumber) {
            // Normalises the number: "82 123 4567" loses its spaces to become "821234567", then
            // gets a leading zero to become "0821234567", while "0821234567" is left unchanged.
            phoneNumber = "\\s".toRegex().replace(phoneNumber, "")
            phoneNumber = if (phoneNumber.first() != '0') "0$phoneNumber" else phoneNumber
            // Re-read from the picker so the request uses the current country even if the change
            // listener never fired.
            countryCode = codePicker?.selectedCountryCode.toString()

            // Each submit gets a fresh LiveData and adds its own observer, bound to the view
            // lifecycle so updates stop when the view is destroyed.
            val numberResult = smsViewModel.getOTP(countryCode, phoneNumber)
            numberResult.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Resource.Success -> {
                        val response = result.data.msg
                        val regex = "\\d+".toRegex()
                        // Takes the first run of digits in the reply, so a message of "code 4821
                        // sent" yields "4821"; a message with no digits gives null.
                        val otp = regex.find(response)?.value
                        if (otp != null) {
                            handleLoginSuccess(view, otp)
                        } else {
                            btnSubmit.isEnabled = true
                            Log.e("ForgotPasswordFragment", "No OTP found in the message.")
                            Toast.makeText(
                                activity,
                                response ?: "No OTP found in the message",
                                Toast.LENGTH_SHORT
                            ).show()
                            println("No OTP found in the message.")
                        }
                    }

                    is Resource.Error -> {
                        // On error the flow moves to the results screen tagged "LOGIN" and does
                        // not re-enable the button.
                        val bundle = Bundle()
                        bundle.putString("process", "LOGIN")
                        Navigation.findNavController(view).navigate(
                            R.id.nav_results_fragment,
                            bundle
                        )
                    }

                    is Resource.Loading -> showLoading()
                }
            }
        } else {
            btnSubmit.isEnabled = true
            Util.displayMessage(requireContext(), "Phone number is invalid")
        }
    }
    /**
     * Clears the saved country code and stores the OTP, process, country code and normalised
     * number in loginViewModel before moving to verification.
     */
    private fun handleLoginSuccess(view: View, otp: String) {
        Log.d("Sign UP", "OTP received")

        // Remove stored country code since it's no longer needed
        sharedPreference?.remove("SELECTED_COUNTRY_CODE")

        // Save user data in loginViewModel
        loginViewModel.saveOTP(otp)
        loginViewModel.saveProcess(process)
        loginViewModel.saveCountryCode(countryCode)
        loginViewModel.savePhoneNumber(phoneNumber)

        // Navigate to the next fragment
        Navigation.findNavController(view).navigate(R.id.action_sign_in_to_verification)
    }

    /**
     * Builds a notification that opens LoginActivity when tapped and is removed on tap; it is
     * posted only if POST_NOTIFICATIONS is granted, otherwise permission is requested and this
     * message is not shown.
     */
    private fun triggerNotification(message: String) {
        val channelId = "com.pelvazo.campusmanagement"
        val notificationId = 1

        val intent = Intent(requireContext(), LoginActivity::class.java)
        // FLAG_UPDATE_CURRENT refreshes any existing PendingIntent with request code 0, and
        // FLAG_IMMUTABLE keeps other apps from altering the intent.
        val pendingIntent = PendingIntent.getActivity(
            requireContext(),
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(requireContext(), channelId)
            .setSmallIcon(R.drawable.pelvazo)
            .setContentTitle("OTP")
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        val notificationManager: NotificationManagerCompat =
            NotificationManagerCompat.from(requireContext())

        // Check if notification permission is granted
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        } else {
            // The fixed id 1 means each new notification replaces the previous one instead of
            // stacking.
            notificationManager.notify(notificationId, notification)
        }
    }

    private fun showLoading() {
    }

    /**
     * Re-enables the button so the user can retry, and falls back to a generic text when no
     * message is given.
     */
    private fun showError(message: String?) {
        // Handle error
        btnSubmit.isEnabled = true
        Toast.makeText(activity, message ?: "An error occurred", Toast.LENGTH_SHORT).show()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

}
