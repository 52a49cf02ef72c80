/*
 * Collects the password for a login whose phone number, country code and process come from a
 * LoginViewModel shared at activity scope. LiveData observers copy those values into fields.
 * Pressing login checks the password locally and then calls login on the view model. The fragment
 * reacts to loginResult: an error re-enables the button and shows a toast. A success stores member
 * details and the JWT in MySharedPreference and replaces the task with MainActivity.
 */
package com.pelvazo.campusmanagement.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.data.model.LoginResponse
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.helper.MySharedPreference
import com.pelvazo.campusmanagement.ui.main.MainActivity
import com.pelvazo.campusmanagement.viewModel.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * activityViewModels gives every fragment of the host activity the same instance, which is how
     * the phone number and country code reach this screen without arguments.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    private var process = ""

    private var sharedPreference: MySharedPreference? = null

    private lateinit var btnLogin: Button
    /**
     * These fields hold the latest values delivered by the view model's observers. They stay empty
     * until the first value arrives.
     */
    private var phoneNumber = ""
    private var countryCode = ""
    private lateinit var editPassword: EditText
    private lateinit var textForgotPassword: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back moves up within the login graph. Because the callback is bound to
        // viewLifecycleOwner, it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Navigation.findNavController(view).navigateUp()
                }
            }
        )

        loginViewModel.phoneNumber.observe(viewLifecycleOwner) {
            phoneNumber = it!!
        }

        loginViewModel.process.observe(viewLifecycleOwner) {
            process = it!!
        }

        loginViewModel.countryCode.observe(viewLifecycleOwner) {
            countryCode = it!!
        }

        sharedPreference = activity?.let { MySharedPreference(it) }
        btnLogin = view.findViewById(R.id.btnLogin)
        textForgotPassword = view.findViewById(R.id.forgot_password)

        textForgotPassword.setOnClickListener {
            Navigation.findNavController(view).navigate(
                R.id.nav_login_to_forgot_password
            )
        }
        editPassword = view.findViewById(R.id.editPassword)

        // LiveData replays its last value to a new observer, so a result produced before the view
        // was recreated is delivered again here.
        loginViewModel.loginResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> showLoading()
                is Resource.Success ->  handleLoginSuccess(view, result.data)
                is Resource.Error -> showError(result.message)
            }
        }

        btnLogin.setOnClickListener {
            // The button is disabled first so a second tap cannot submit again while a request is
            // pending. Each early return below enables it again, and so does an error result.
            btnLogin.isEnabled = false
            val password = editPassword.text.toString()

            if (TextUtils.isEmpty(password)) {
                btnLogin.isEnabled = true
                editPassword.requestFocus()
                editPassword.error = "Please enter password"
                return@setOnClickListener
            }

            // The minimum is 6 characters: a 5-character password is rejected, while a 6-character
            // one goes on to login.
            if (password.length < 6) {
                btnLogin.isEnabled = true
                editPassword.requestFocus()
                editPassword.error = "Password should be more than 5 characters long"
                return@setOnClickListener
            }

            // Sends the values last received from the observers together with the typed password.
            // The outcome arrives through loginResult, not as a return value.
            loginViewModel.login(countryCode, phoneNumber, password)
        }
    }

    private fun handleLoginSuccess(view: View, data: LoginResponse) {
        sharedPreference?.saveString(
            "memberPhoneNumber", data.data?.member?.contactNumber
        )

        sharedPreference?.saveString(
            "memberName", data.data?.member?.firstName
        )

        sharedPreference?.saveString(
            "siteLogo", data.data?.siteLogo
        )

        sharedPreference?.saveString(
            "memberId", data.data?.member?.id.toString()
        )

        sharedPreference?.saveString(
            "JWT", data.data?.jwt
        )

        // When the response has no SOS frequency, "60" is stored, so readers of this key find a
        // value.
        sharedPreference?.saveString(
            "sosFrequency", data.data?.sosFrequency ?: "60"
        )

        val intent = Intent(activity, MainActivity::class.java)
        // NEW_TASK combined with CLEAR_TASK starts MainActivity in a fresh task and removes the
        // login screens and any earlier ones, so Back cannot return to them.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        requireActivity().finish()
    }

    private fun showLoading() {
    }

    /**
     * Re-enabling the button lets the user retry. A null message is replaced by a generic text
     * before the toast is shown.
     */
    private fun showError(message: String?) {
        btnLogin.isEnabled = true
        Toast.makeText(
            activity, if (message == null) {
                "An error occurred"
            } else message, Toast.LENGTH_SHORT
        ).show()
    }
}
