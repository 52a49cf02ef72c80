/*
 * Builds argument-free NavDirections for the sign-in screen's three graph actions: to results, to
 * verification and to home. Each carries only the action id, and the class cannot be instantiated.
 */
package com.pelvazo.campusmanagement.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelvazo.campusmanagement.R

class SignInFragmentDirections private constructor() {
    companion object {
        fun actionSignInToResultsPage(): NavDirections = ActionOnlyNavDirections(R.id.action_sign_in_to_results_page)

        fun actionSignInToVerification(): NavDirections = ActionOnlyNavDirections(R.id.action_sign_in_to_verification)

        fun actionSignInToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_sign_in_to_home)
    }
}
