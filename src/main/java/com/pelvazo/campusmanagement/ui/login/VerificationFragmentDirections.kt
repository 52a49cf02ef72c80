/*
 * Builds argument-free NavDirections for the verification screen's two graph actions, to login and
 * to sign-in. VerificationFragment navigates to login by the raw action id instead.
 */
package com.pelvazo.campusmanagement.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelvazo.campusmanagement.R

class VerificationFragmentDirections private constructor() {
    companion object {
        fun actionVerificationToLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_verification_to_login)

        fun actionVerificationToSignIn(): NavDirections = ActionOnlyNavDirections(R.id.action_verification_to_sign_in)
    }
}
