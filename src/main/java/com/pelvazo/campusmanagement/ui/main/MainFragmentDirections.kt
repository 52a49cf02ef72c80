/*
 * Supplies navigation directions out of the main screen. Five factories wrap a fixed action id in
 * an argument-free action. The webview route instead uses a private data class that carries a page
 * type and puts it into a Bundle when its arguments are read.
 */
package com.pelvazo.campusmanagement.ui.main

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelvazo.campusmanagement.R

class MainFragmentDirections private constructor() {
  private data class ActionWebview(
    val pageType: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_webview

    /**
     * Builds a new Bundle on every read and stores pageType under the key "pageType", which is the
     * name the destination must use to read it.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("pageType", this.pageType)
        return result
      }
  }

  companion object {
    fun actionMainToNotification(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main_to_notification)

    fun actionMainToCreateCode(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main_to_create_code)

    fun actionMainToDeleteAccount(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main_to_delete_account)

    fun actionMainToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_home)

    fun actionWebview(pageType: String): NavDirections = ActionWebview(pageType)

    fun actionMainToEmergencySos(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main_to_emergency_sos)
  }
}
