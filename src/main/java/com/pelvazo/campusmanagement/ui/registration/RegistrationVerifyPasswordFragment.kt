/*
 * Collects a password twice, checks it locally, then asks ValidationViewModel to activate the
 * account using the phone number and country code that earlier screens stored in the
 * activity-scoped LoginViewModel. Those three values reach this fragment only through LiveData
 * observers, so they must be delivered before submit can send anything. A successful activation
 * saves member details and the token to shared preferences and restarts into MainActivity as a
 * fresh task. Errors either send the user to sign-in during sign-up or re-enable submit with a
 * toast. The terms sentence is turned into a blue clickable span that opens the terms page in a
 * browser.
 */
package com.pelvazo.campusmanagement.ui.registration

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.data.model.LoginActivateResponse
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.helper.MySharedPreference
import com.pelvazo.campusmanagement.ui.main.MainActivity
import com.pelvazo.campusmanagement.viewModel.LoginViewModel
import com.pelvazo.campusmanagement.viewModel.ValidationViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegistrationVerifyPasswordFragment : Hilt_RegistrationVerifyPasswordFragment() {
    /**
     * Shared with the host activity, so values set by earlier registration screens are visible
     * here; the validation model below is scoped to this fragment alone.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    private val validateViewModel: ValidationViewModel by viewModels()

    private var sharedPreference: MySharedPreference? = null

    private lateinit var btnSubmit: Button
    private lateinit var editPassword: EditText
    private lateinit var editConfirmPassword: EditText
    private lateinit var textTerms: TextView

    /**
     * Start empty and are overwritten by the observers in onViewCreated; process selects the error
     * branch in showError.
     */
    private var process: String = ""
    private var phoneNumber: String = ""
    private var countryCode: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_registration_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner so the callback is dropped with the view; back moves up one
        // destination in the nav graph instead of finishing the activity.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Navigation.findNavController(view).navigateUp()
                }
            })

        // Initialize preferences
        sharedPreference = MySharedPreference(requireContext())

        btnSubmit = view.findViewById(R.id.btnSubmit)
        editPassword = view.findViewById(R.id.editPassword)
        editConfirmPassword = view.findViewById(R.id.editConfirmPassword)
        textTerms = view.findViewById(R.id.terms)
        setupTextViewWithClickableLink(textTerms)

        loginViewModel.phoneNumber.observe(viewLifecycleOwner) {
            phoneNumber = it
        }

        loginViewModel.process.observe(viewLifecycleOwner) {
            process = it
        }
        loginViewModel.countryCode.observe(viewLifecycleOwner) {
            countryCode = it
        }

        // Handle the click on the "terms" text
        textTerms.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://campus.example/terms-of-use")
            startActivity(intent)
        }

        btnSubmit.setOnClickListener {
            // Disabled first to block repeat submissions; every early return below turns it back
            // on, and a successful request leaves it off while navigation happens.
            btnSubmit.isEnabled = false

            val password = editPassword.text.toString()
            val confirmPassword = editConfirmPassword.text.toString()

            // Checks run in a fixed order and the first failure wins: "abc" with "abd" reports a
            // mismatch, not the length rule.
            if (TextUtils.isEmpty(password)) {
                btnSubmit.isEnabled = true
                editPassword.requestFocus()
                editPassword.error = "Please enter your password"
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(confirmPassword)) {
                btnSubmit.isEnabled = true
                editConfirmPassword.requestFocus()
                editConfirmPassword.error = "Please confirm your password"
                return@setOnClickListener
            }

            if (password != confirmPassword) {
                btnSubmit.isEnabled = true
                editConfirmPassword.requestFocus()
                editConfirmPassword.error = "Passwords do not match"
                return@setOnClickListener
            }

            // Six characters is the minimum: "12345" is rejected and "123456" passes.
            if (password.length < 6) {
                btnSubmit.isEnabled = true
                editPassword.requestFocus()
                editPassword.error = "Password should be more than 5 characters long"
                return@setOnClickListener
            }

            // Activation is only sent once the shared view model has supplied a phone number. With
            // none, nothing is sent and the button comes back on.
            if (!TextUtils.isEmpty(phoneNumber)) {
                validateViewModel.activateUser(countryCode, phoneNumber, password)
            } else btnSubmit.isEnabled = true
        }

        // This stream reports success by moving to sign-in; its errors go through the same
        // showError as activation.
        validateViewModel.result.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> showLoading()
                is Resource.Success -> {
                    // Navigate to sign-in screen
                    Navigation.findNavController(view).navigate(R.id.nav_sign_in_fragment)
                }
                is Resource.Error -> showError(view, resource.message)
            }
        }


        // Activation results; only Success carries the response that handleLoginSuccess stores.
        validateViewModel.resultActivate.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> showLoading()
                is Resource.Success -> {
                    val data = resource.data
                    handleLoginSuccess(view, data)
                }
                is Resource.Error -> showError(view, resource.message)
            }
        }
    }

    private fun setupTextViewWithClickableLink(textTerms: TextView) {
        // Text including the clickable part and the whole text
        val text = "By signing up, you accept the terms and conditions"
        val clickableText = "terms and conditions"

        // Create a SpannableString for the text
        val spannableString = SpannableString(text)

        // Find the start index of the "terms and conditions" part in the text
        val startIndex = text.indexOf(clickableText)
        // The clickable phrase starts at index 30 of the 50-character sentence, so the span covers
        // 30 to 50. The phrase must stay inside the sentence, since indexOf returns -1 otherwise
        // and setSpan rejects negative bounds.
        val endIndex = startIndex + clickableText.length

        // Create a ClickableSpan for handling clicks
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Open the terms of use in a browser
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://campus.example/terms-of-use")
                startActivity(intent)
            }

            // Customize the underline and text color
            override fun updateDrawState(ds: TextPaint) {
                // The superclass sets link styling first; the two lines after it override that
                // styling.
                super.updateDrawState(ds)
                ds.isUnderlineText = false // Disable default underline
                ds.color = Color.BLUE // Customize text color
            }
        }

        // Apply the clickable span to the "terms and conditions" part
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Apply blue color to "terms and conditions"
        spannableString.setSpan(ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Set the spannable string to the TextView
        textTerms.text = spannableString

        // Enable clickable links
        textTerms.movementMethod = LinkMovementMethod.getInstance()
    }


    // Handle successful login response and navigate to MainActivity
    private fun handleLoginSuccess(view: View, data: LoginActivateResponse) {
        // Save the necessary user-related data in shared preferences
        sharedPreference?.apply {
            // Member fields are read null-safely, so a response without a member saves nulls for
            // these keys.
            saveString("memberPhoneNumber", data.member?.contactNumber)
            saveString("memberName", data.member?.firstName)
            saveString("siteLogo", data.siteLogo)
            // When member or id is null, Kotlin's nullable toString stores the text "null" here.
            saveString("memberId", data.member?.id.toString())
            saveString("JWT", data.jwt)
            // Falls back to "60" when the response omits the value.
            saveString("sosFrequency", data.sosFrequency ?: "60")
        }

        // Launch MainActivity and finish the current activity
        val intent = Intent(activity, MainActivity::class.java)
        // Clearing the task together with starting a new one empties the back stack, so back from
        // MainActivity cannot reach registration.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        requireActivity().finish()
    }

    // No loading indicator is shown
    private fun showLoading() {
    }

    // Handle a failed API call
    private fun showError(view: View, message: String?) {
        // The exact string "signUp" routes to sign-in and ignores the message; the button stays
        // disabled because the screen is left.
        if (process == "signUp") {
            // During sign-up, go to the sign-in screen
            Navigation.findNavController(view).navigate(R.id.nav_sign_in_fragment)
        }else{
            btnSubmit.isEnabled = true
            // A null message falls back to generic text so the toast is never blank.
            Toast.makeText(activity, message ?: "An error occurred", Toast.LENGTH_SHORT).show()
        }
    }

}
