/*
 * Wraps the navigation graph action from the forgot-password screen to main in an argument-free
 * NavDirections factory; the private constructor leaves only the companion usable.
 */
package com.pelvazo.campusmanagement.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelvazo.campusmanagement.R

class LoginResetPasswordFragmentDirections private constructor() {
    companion object {
        fun actionLoginForgotPasswordToMain(): NavDirections =
            ActionOnlyNavDirections(R.id.action_login_forgot_password_to_main)
    }
}
