/*
 * Supplies argument-free navigation actions out of the verification screen, forward to password
 * registration or back to sign-up, through companion functions only.
 */
package com.pelvazo.campusmanagement.ui.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelvazo.campusmanagement.R

class VerificationFragmentDirections private constructor() {
  companion object {
    fun actionVerificationToRegisterPassword(): NavDirections =
        ActionOnlyNavDirections(R.id.action_verification_to_register_password)

    fun actionVerificationToSignUp(): NavDirections =
        ActionOnlyNavDirections(R.id.action_verification_to_sign_up)
  }
}
