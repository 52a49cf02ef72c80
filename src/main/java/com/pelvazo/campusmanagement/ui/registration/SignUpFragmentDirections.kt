/*
 * Builds the argument-free navigation actions that leave the sign-up screen, each wrapping one
 * action id in an ActionOnlyNavDirections for a NavController to follow.
 */
package com.pelvazo.campusmanagement.ui.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelvazo.campusmanagement.R

/**
 * The private constructor leaves only the companion functions to call.
 */
class SignUpFragmentDirections private constructor() {
  companion object {
    fun actionSignUpToResultsPage(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sign_up_to_results_page)

    fun actionSignUpToVerification(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sign_up_to_verification)

    fun actionSignUpToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_sign_up_to_home)
  }
}
