/*
 * Holds a factory for the NavDirections of the action leading from the create-code screen to the
 * input-code screen.
 */
package com.pelvazo.campusmanagement.ui.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelvazo.campusmanagement.R

class CreateCodeFragmentDirections private constructor() {
    companion object {
        /**
         * The private constructor leaves this companion function as the only way to use the class.
         */
        fun actionCreateCodeToInputCode(): NavDirections =
            ActionOnlyNavDirections(R.id.action_create_code_to_input_code)
    }
}
