/*
 * Builds argument-free NavDirections for the action from the emergency SOS screen to its
 * confirmation screen; only the companion factory is callable.
 */
package com.pelvazo.campusmanagement.ui.main.sos

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.pelvazo.campusmanagement.R

class EmergencySOSFragmentDirections private constructor() {
    companion object {
        fun actionEmergencySosToConfirmation(): NavDirections = ActionOnlyNavDirections(R.id.action_emergency_sos_to_confirmation)
    }
}
