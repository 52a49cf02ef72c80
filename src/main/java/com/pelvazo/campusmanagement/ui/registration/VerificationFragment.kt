/*
 * Checks a one-time code typed by the user against the code held by the shared LoginViewModel, and
 * only lets the user go on to password registration after it matches. Observers copy the code,
 * phone number, country code and process from that view model into fields. The pin listener
 * compares input against the code field, and the resend button asks SMSViewModel for a new SMS and
 * replaces the code with digits found in it.
 */
package com.pelvazo.campusmanagement.ui.registration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.helper.MySharedPreference
import com.pelvazo.campusmanagement.viewModel.LoginViewModel
import com.pelvazo.campusmanagement.viewModel.SMSViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VerificationFragment : Hilt_VerificationFragment() {

    private lateinit var btnSubmit : Button
    private lateinit var btnResend : Button
    private lateinit var pinEntry : PinEntryEditText
    private lateinit var textCountDown : TextView
    private var sharedPreference: MySharedPreference? = null
    private val smsViewModel by viewModels<SMSViewModel>()
    /**
     * Scoped to the activity, so values set by earlier screens of the same activity reach this
     * fragment, while smsViewModel lives only as long as this fragment.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    /**
     * Replaced whenever the LoginViewModel value changes or a resend succeeds, so the most recent
     * of the two wins.
     */
    private var otp: String = ""
    private var process: String = ""
    private var countryCode: String = ""
    private var phoneNumber: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_verification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // back pressed here moves up one destination.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true /* true means intercepting all back-pressed events as the fragment needs*/) {
                override fun handleOnBackPressed() {
                    Navigation.findNavController(view).navigateUp()
                }
            })

        sharedPreference = activity?.let { MySharedPreference(it) }

        btnSubmit = view.findViewById(R.id.btnSubmit)
        // Only a matching pin enables this, so Submit cannot be used before the code is checked.
        btnSubmit.isEnabled = false
        btnResend = view.findViewById(R.id.btnResend)
        pinEntry = view.findViewById(R.id.editCode)

        loginViewModel.otp.observe(viewLifecycleOwner) { it ->
            otp = it
        }

        loginViewModel.phoneNumber.observe(viewLifecycleOwner) {
            phoneNumber = it
        }

        loginViewModel.process.observe(viewLifecycleOwner) {
            process = it
        }

        loginViewModel.countryCode.observe(viewLifecycleOwner) {
            countryCode = it
        }


        // Runs once the pin field is full; a mismatch clears the field so the user types the whole
        // code again.
        pinEntry.setOnPinEnteredListener {
            if(it.toString() == otp) {
                closeKeyboard(view)
                btnSubmit.isEnabled = true
            }
            else {
                pinEntry.text = null
                Toast.makeText(activity, "Invalid OTP number", Toast.LENGTH_SHORT).show()

            }
        }

        btnSubmit.setOnClickListener {
            // Goes straight to a destination id, not through an action in
            // VerificationFragmentDirections.
            Navigation.findNavController(view).navigate(R.id.nav_register_password_fragment)
        }

        btnResend.setOnClickListener {
            // Reads countryCode and phoneNumber as they stand at click time, and each click adds a
            // new observer for its own request.
            smsViewModel.getOTP(countryCode ,phoneNumber )
                .observe(viewLifecycleOwner){ response ->
                    when(response) {
                        is Resource.Loading -> { showLoading() }
                        is Resource.Success -> {
                            // the new OTP is the first run of digits in the SMS message; a
                            // message without digits keeps the current OTP and is shown instead
                            val numericRegex= Regex("\\d+")
                            val digits=numericRegex.find(response.data.msg)
                            // For a message "Your code is 4821, valid 5 min" the match is "4821",
                            // so that becomes the code the next pin is checked against.
                            otp = digits?.value ?: return@observe showError(response.data.msg)
                        }
                        is Resource.Error -> { showError(response.message) }
                    }
                }
        }
    }

    private fun showLoading() {
    }

    private fun showError(message: String?){
        // A null message falls back to a generic text.
        Toast.makeText(activity, message ?: "An error occurred", Toast.LENGTH_SHORT).show()
    }

    private fun closeKeyboard(v: View) {
        val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard for the window holding the given view, with no extra flags.
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }
}
