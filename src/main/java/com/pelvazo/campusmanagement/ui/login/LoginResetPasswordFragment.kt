/*
 * Collects a new password twice, checks it locally and asks ValidationViewModel to activate the
 * user with the country code and phone number held in the activity-scoped LoginViewModel. Those
 * values reach this fragment only through LiveData observers that copy them into fields, so a
 * click reads whatever was last emitted. Two result streams are observed: a success on result
 * opens the sign-in destination, while a success on resultActivate stores the member session in
 * shared preferences and restarts into MainActivity. Errors on either stream re-enable the submit
 * button and show a toast.
 */
package com.pelvazo.campusmanagement.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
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
class LoginResetPasswordFragment : Hilt_LoginResetPasswordFragment() {

    private lateinit var btnSubmit : Button
    private lateinit var editPassword : EditText
    private lateinit var editConfirmPassword : EditText
    private var sharedPreference: MySharedPreference? = null
    private val validateViewModel: ValidationViewModel by viewModels()
    /**
     * Scoped to the host activity, so this instance is shared with other fragments of the same
     * activity, unlike validateViewModel, which belongs to this fragment alone.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()

    /**
     * Cached copies of LoginViewModel LiveData values; they stay empty until the matching observer
     * fires.
     */
    private var process:String = ""
    private var phoneNumber:String = ""
    private var countryCode:String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login_reset_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed;
        // back then moves up the navigation graph instead of using the activity's default
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Navigate back to the previous fragment
                Navigation.findNavController(view).navigateUp()
            }
        })

        loginViewModel.phoneNumber.observe(viewLifecycleOwner) { phoneNumber ->
            this.phoneNumber = phoneNumber
        }
        loginViewModel.process.observe(viewLifecycleOwner) { process ->
            this.process = process
        }
        loginViewModel.countryCode.observe(viewLifecycleOwner) { countryCode ->
            this.countryCode = countryCode
        }

        sharedPreference = MySharedPreference(requireContext())
        btnSubmit = view.findViewById(R.id.btnSubmit)
        editPassword = view.findViewById(R.id.editPassword)
        editConfirmPassword = view.findViewById(R.id.editConfirmPassword)

        btnSubmit.setOnClickListener {

            // Disabled first to stop repeated submissions; every failed check below turns it back
            // on, and after a request it stays off until showError runs.
            btnSubmit.isEnabled = false

            val password = editPassword.text.toString()
            val confirmPassword = editConfirmPassword.text.toString()

            // Checks run in order and the first failure stops the click: empty password, empty
            // confirmation, mismatch, then length; for example "abc" typed in both boxes passes
            // the first three and fails the length check, so the error appears on editPassword.
            if(TextUtils.isEmpty(password)) {
                btnSubmit.isEnabled = true
                editPassword.requestFocus()
                editPassword.setError("Please enter your password")
                return@setOnClickListener
            } else if(TextUtils.isEmpty(confirmPassword)) {
                btnSubmit.isEnabled = true
                editConfirmPassword.requestFocus()
                editConfirmPassword.setError("Please confirm your password")
                return@setOnClickListener
            } else if(password != confirmPassword) {
                btnSubmit.isEnabled = true
                editConfirmPassword.requestFocus()
                editConfirmPassword.setError("Passwords do not match")
                return@setOnClickListener
            } else if(password.length < 6) {
                btnSubmit.isEnabled = true
                editPassword.requestFocus()
                editPassword.setError("Password should be more than 5 characters long")
                return@setOnClickListener
            } else {
                // When phoneNumber is empty, no activation request is sent and the button comes
                // back on.
                if(!TextUtils.isEmpty(phoneNumber)) {
                    // The outcome arrives asynchronously through the resultActivate observer
                    // below, not as a return value.
                    validateViewModel.activateUser(countryCode, phoneNumber, password)
                } else btnSubmit.isEnabled = true
            }
        }

        validateViewModel.result.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    // Loading leaves the screen unchanged; the button is still disabled from the
                    // click.
                    showLoading()
                }
                is Resource.Success -> {

                    // This stream's success only navigates and stores nothing.
                    Navigation.findNavController(view).navigate(R.id.nav_sign_in_fragment)

                }
                is Resource.Error -> {
                    // Handle error
                    showError(view, result.message)
                }
            }
        }

        validateViewModel.resultActivate.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    showLoading()
                }
                is Resource.Success -> {

                    handleLoginSuccess(view, result.data)

                }
                is Resource.Error -> {
                    // Handle error
                    showError(view, result.message)
                }
            }
        }
    }

    /**
     * Saves the session fields under fixed keys and then replaces the task with MainActivity, so
     * the login screens cannot be reached with back.
     */
    private fun handleLoginSuccess(view: View, data: LoginActivateResponse) {

        Log.e(process, "DATA received")
        sharedPreference?.saveString(
            "memberPhoneNumber",
            data.member?.contactNumber
        )
        sharedPreference?.saveString("memberName", data.member?.firstName)
        sharedPreference?.saveString("siteLogo", data.siteLogo)
        // When member is null, the safe call gives null and toString turns it into the text
        // "null", which is what gets stored.
        sharedPreference?.saveString(
            "memberId",
            data.member?.id.toString()
        )
        sharedPreference?.saveString(
            "JWT",
            data.jwt
        )
        // A missing sosFrequency is stored as "60" so the key always has a value after activation.
        if (data.sosFrequency != null) {
            sharedPreference?.saveString(
                "sosFrequency",
                data.sosFrequency
            )
        } else {
            sharedPreference?.saveString(
                "sosFrequency",
                "60"
            )
        }

        val intent = Intent(activity, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the current task before MainActivity starts.
        intent.flags  = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK;
        startActivity(intent)
        requireActivity().finish();

    }

    private fun showLoading() {
    }

    private fun showError(view: View, message: String?) {
        // Re-enable the button and show the error message
        btnSubmit.isEnabled = true
        // A null message falls back to the generic text.
        Toast.makeText(activity, message ?: "An error occurred", Toast.LENGTH_SHORT).show()
    }


}
