/*
 * Collects a phone number and country dialing code, asks SMSViewModel for a one-time code, and
 * passes the result on to the verification screen. onViewCreated sets up back navigation, the
 * notification permission, the country picker and the submit triggers. Both the button and the
 * keyboard's next action call handleSubmit, which validates the number and observes the request.
 * On success, handleLoginSuccess stores the code, process, country code and number in the
 * activity-scoped LoginViewModel before navigating, so the next screen reads them from that shared
 * view model.
 */
package com.pelvazo.campusmanagement.ui.registration

import android.Manifest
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
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation.findNavController
import com.hbb20.CountryCodePicker
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.helper.MySharedPreference
import com.pelvazo.campusmanagement.helper.Util
import com.pelvazo.campusmanagement.viewModel.LoginViewModel
import com.pelvazo.campusmanagement.viewModel.SMSViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignUpFragment : Hilt_SignUpFragment() {
    private val smsViewModel: SMSViewModel by viewModels()
    /**
     * Scoped to the activity, so values saved here outlive this fragment and stay visible to other
     * fragments of the same activity; smsViewModel lives only as long as this fragment.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    private lateinit var btnSubmit: Button
    private lateinit var editPhoneNumber: EditText
    private var isValid: Boolean = false
    private var sharedPreference: MySharedPreference? = null
    var codePicker: CountryCodePicker? = null
    /**
     * These three are filled while a submit is handled and read again in handleLoginSuccess.
     */
    private var process = ""
    private var phoneNumber = ""
    private var countryCode = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sign_up, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback is tied to viewLifecycleOwner and created enabled, so it takes every back
        // press while the view exists. It only navigates when the current destination is the
        // sign-up screen; otherwise the press does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val navController = findNavController(view)
                    if (navController.currentDestination?.id == R.id.nav_sign_up_fragment) {
                        findNavController(view).navigate(R.id.HomeActivity)
                    }
                }
            })
        sharedPreference = MySharedPreference(requireContext())
        // Home opens this activity with the process ("signUp") as an extra.
        process = requireActivity().intent.getStringExtra("process") ?: ""

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 33
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
            }
        }

        btnSubmit = view.findViewById(R.id.btnSubmit)
        editPhoneNumber = view.findViewById(R.id.editPhoneNumber)
        codePicker = view.findViewById(R.id.country_code)
        // Restore the previously chosen country once the picker is available
        val selectedCountryCode = sharedPreference?.getString("SELECTED_COUNTRY_CODE")
        // The stored value is a dialing code written by the change listener below, for example
        // "27", which becomes setCountryForPhoneCode(27).
        if (!selectedCountryCode.isNullOrEmpty()) {
            codePicker?.setCountryForPhoneCode(selectedCountryCode.toInt())
        }
        // Each country change is saved at once, so the choice survives leaving and reopening the
        // screen until a code is received.
        codePicker?.setOnCountryChangeListener(CountryCodePicker.OnCountryChangeListener {
            countryCode = codePicker?.selectedCountryCode.toString()
            sharedPreference?.saveString("SELECTED_COUNTRY_CODE", countryCode)
        })
        btnSubmit.setOnClickListener { handleSubmit(view) }
        editPhoneNumber.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                handleSubmit(view)
                true
            } else false
        })
    }

    private fun handleSubmit(view: View) {
        // Disabled first so repeated taps or key presses cannot start parallel requests; the empty
        // and invalid branches turn it back on before returning.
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
            // A leading zero is added only when missing: "821234567" becomes "0821234567", while
            // "0821234567" is kept as is.
            phoneNumber = if (phoneNumber.first() != '0') "0$phoneNumber" else phoneNumber
            // Read again here because the listener only runs on a change; a country that is never
            // changed would otherwise leave countryCode empty.
            countryCode = codePicker?.selectedCountryCode.toString()
            val response = smsViewModel.getOTP(countryCode, phoneNumber)
            // Every submit starts a new observation, bound to the view lifecycle so it stops when
            // the view is destroyed.
            response.observe(
                viewLifecycleOwner
            ) {
                when (it) {
                    is Resource.Loading -> showLoading()
                    is Resource.Error -> {
                        // On error the flow moves to the results screen with process "REGISTER"
                        // and the button stays disabled.
                        val arg = Bundle()
                        arg.putString("process", "REGISTER")
                        findNavController(view).navigate(R.id.nav_results_fragment, arg)
                    }
                    is Resource.Success -> {
                        val message = it.data.msg
                        // Takes the first run of digits in the message: "Your code is 4821" gives
                        // "4821". With no digits the result is null and the else branch re-enables
                        // the button.
                        val otp = Regex("\\d+").find(message)?.value
                        if (otp != null) {
                            handleLoginSuccess(view, otp)
                        } else {
                            btnSubmit.isEnabled = true
                            Log.e("ForgotPasswordFragment", "No OTP found in the message.")
                            Toast.makeText(
                                activity,
                                message ?: "No OTP found in the message",
                                Toast.LENGTH_SHORT
                            ).show()
                            println("No OTP found in the message.")
                        }
                    }
                }
            }
        } else {
            btnSubmit.isEnabled = true
            Util.displayMessage(requireContext(), "Phone number is invalid")
        }
    }

    private fun handleLoginSuccess(view: View, otp: String) {
        Log.d("Sign UP", "OTP received")
        // The saved country is cleared once a code arrives, so the next visit starts from the
        // picker's default.
        sharedPreference?.remove("SELECTED_COUNTRY_CODE")
        loginViewModel.saveOTP(otp)
        loginViewModel.saveProcess(process)
        loginViewModel.saveCountryCode(countryCode)
        loginViewModel.savePhoneNumber(phoneNumber)
        // All four values are saved before this call, so they are already in place when the
        // verification screen opens.
        findNavController(view).navigate(R.id.nav_verification_fragment)
    }

    private fun showLoading() {

    }

    /**
     * Re-enables the button and shows the given message, or a general text when the message is
     * null.
     */
    private fun showError(message: String?) {
        btnSubmit.isEnabled = true
        Toast.makeText(activity, message ?: "An error occurred", Toast.LENGTH_SHORT).show()
    }
}
