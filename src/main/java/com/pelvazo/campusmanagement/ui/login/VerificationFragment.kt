/*
 * Shows a PIN entry screen that checks the typed code against a one-time password kept in a local
 * field. The activity-scoped LoginViewModel supplies the phone number, country code, process and
 * OTP, and observers copy each value into a field. The PIN listener compares the entry against the
 * latest copied OTP and enables submit on a match. Resend asks SMSViewModel to send a new SMS, and
 * the digits parsed from its text replace the local OTP.
 */
package com.pelvazo.campusmanagement.ui.login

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

    private lateinit var btnSubmit: Button
    private lateinit var btnResend: Button
    private var textCountDown: TextView? = null
    private var sharedPreference: MySharedPreference? = null
    private lateinit var pinEntry: PinEntryEditText
    private val smsViewModel: SMSViewModel by viewModels()
    /**
     * Activity-scoped, so values set on earlier screens of the same activity reach this one,
     * unlike smsViewModel, which belongs to this fragment alone.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    /**
     * Code the PIN must equal. It is set from loginViewModel.otp and overwritten by a successful
     * resend.
     */
    private var otp = ""
    private var process = ""
    private var phoneNumber = ""
    private var countryCode = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login_verification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered with viewLifecycleOwner, so the override is dropped along with the view. Back
        // moves one step up the nav graph instead of taking the activity's default action.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Navigation.findNavController(view).navigateUp()
            }
        })
        sharedPreference = activity?.let { MySharedPreference(it) }
        btnSubmit = view.findViewById(R.id.btnSubmit)
        // Stays disabled until a PIN equal to otp has been entered.
        btnSubmit.isEnabled = false
        btnResend = view.findViewById(R.id.btnResend)
        pinEntry = view.findViewById(R.id.editCode)


        // Each observer copies its LiveData's latest value into a field, so the listeners below
        // read plain strings rather than the view model.
        loginViewModel.phoneNumber.observe(viewLifecycleOwner) {
            phoneNumber = it
        }
        loginViewModel.process.observe(viewLifecycleOwner) {
            process = it
        }
        loginViewModel.otp.observe(viewLifecycleOwner) {
            otp = it
        }
        loginViewModel.countryCode.observe(viewLifecycleOwner) {
            countryCode = it
        }

        // Runs once the PIN field is full. A mismatch clears the field so every digit must be
        // retyped, while a match hides the keyboard and unlocks submit.
        pinEntry.setOnPinEnteredListener { str: CharSequence ->
            if (str.toString() == otp) {
                closeKeyboard(view)
                btnSubmit.isEnabled = true
            } else {
                pinEntry.setText(null)
                Toast.makeText(activity, "Invalid OTP number", Toast.LENGTH_SHORT).show()
            }
        }

        btnSubmit.setOnClickListener {
                Navigation.findNavController(view).navigate(R.id.action_verification_to_login)

        }

        btnResend.setOnClickListener{
            // Each tap fetches a fresh LiveData from getOTP and observes it for this view's
            // lifetime. It sends whatever countryCode and phoneNumber the observers last copied.
            smsViewModel.getOTP(countryCode, phoneNumber)
                .observe(viewLifecycleOwner) { resource ->
                    when (resource) {
                        is Resource.Loading -> showLoading()
                        is Resource.Success -> {
                            // For example, the msg "Code 4821, valid 5 min" yields 4821, since
                            // find returns only the first match.
                            val msg: String = resource.data.msg
                            // The new OTP is the first run of digits in the SMS text. A text
                            // without digits keeps the current OTP and is shown instead.
                            otp = "\\d+".toRegex().find(msg)?.value ?: return@observe showError(msg)
                        }
                        is Resource.Error -> showError(resource.message)
                    }
                }
        }
    }
    private fun showLoading() {
    }
    private fun showError(message: String?) {
        // A null message falls back to a generic text.
        Toast.makeText(activity, message ?: "An error occurred", Toast.LENGTH_SHORT).show()
    }
    private fun closeKeyboard(v: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard for the window of the passed view, using flag 0, which adds no extra
        // hide conditions.
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }
}
