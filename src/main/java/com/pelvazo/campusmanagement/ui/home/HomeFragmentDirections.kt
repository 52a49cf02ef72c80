/*
 * Builds NavDirections for the home screen's login and registration actions. Neither action
 * carries arguments, so each factory only wraps its action id in ActionOnlyNavDirections.
 */
package com.pelvazo.campusmanagement.ui.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelvazo.campusmanagement.R

class HomeFragmentDirections private constructor() {
  companion object {
    public fun actionHomeActivityToLoginActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_HomeActivity_to_LoginActivity)

    public fun actionHomeActivityToRegistrationActivity(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_HomeActivity_to_RegistrationActivity)
  }
}
