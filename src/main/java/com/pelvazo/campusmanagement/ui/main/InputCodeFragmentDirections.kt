/*
 * Supplies navigation directions from the input-code screen: one factory returns an argument-free
 * action toward the visitor code result.
 */
package com.pelvazo.campusmanagement.ui.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelvazo.campusmanagement.R

class InputCodeFragmentDirections private constructor() {
  companion object {
    fun actionInputCodeToVisitorCodeResult(): NavDirections =
        ActionOnlyNavDirections(R.id.action_input_code_to_visitor_code_result)
  }
}
