/*
 * Holds a factory for the NavDirections of the action leading from the delete-account screen back
 * to home.
 */
package com.pelvazo.campusmanagement.ui.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelvazo.campusmanagement.R

class DeleteAccountFragmentDirections private constructor() {
    companion object {
        fun actionDeleteAccountToHome(): NavDirections =
            ActionOnlyNavDirections(R.id.action_delete_account_to_home)
    }
}
