/*
 * Supplies navigation directions from the visitor code screen: one factory returns an
 * argument-free action back to main.
 */
package com.pelvazo.campusmanagement.ui.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelvazo.campusmanagement.R

class VisitorCodeFragmentDirections private constructor() {
  companion object {
    fun actionVisitorCodeToMain(): NavDirections =
        ActionOnlyNavDirections(R.id.action_visitor_code_to_main)
  }
}
