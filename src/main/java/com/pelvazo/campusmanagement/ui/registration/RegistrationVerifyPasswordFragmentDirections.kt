/*
 * Supplies NavDirections for the argument-free action_new_password_to_main navigation action; the
 * private constructor leaves only the companion function for callers.
 */
package com.pelvazo.campusmanagement.ui.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelvazo.campusmanagement.R

class RegistrationVerifyPasswordFragmentDirections private constructor() {
  companion object {
    fun actionNewPasswordToMain(): NavDirections = ActionOnlyNavDirections(R.id.action_new_password_to_main)
  }
}
