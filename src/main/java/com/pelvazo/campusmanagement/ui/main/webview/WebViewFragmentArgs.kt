/*
 * Carries the required pageType string for WebViewFragment and converts it to and from a Bundle or
 * a SavedStateHandle under the key "pageType". Both readers reject a missing key or a null value
 * with IllegalArgumentException instead of building an instance.
 */
package com.pelvazo.campusmanagement.ui.main.webview

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
  val pageType: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("pageType", this.pageType)
    return result
  }

  /**
   * Uses the same "pageType" key as toBundle and both readers, so any of them can read back what
   * the writers store.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("pageType", this.pageType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
      val __pageType : String?
      if (bundle.containsKey("pageType")) {
        __pageType = bundle.getString("pageType")
        // A key that is present but holds null gets its own message, separate from the missing-key
        // case below.
        if (__pageType == null) {
          throw IllegalArgumentException("Argument \"pageType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pageType\" is missing and does not have an android:defaultValue")
      }
      return WebViewFragmentArgs(__pageType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
      val __pageType : String?
      if (savedStateHandle.contains("pageType")) {
        __pageType = savedStateHandle["pageType"]
        // Same null check as fromBundle, applied to the value read from the handle.
        if (__pageType == null) {
          throw IllegalArgumentException("Argument \"pageType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pageType\" is missing and does not have an android:defaultValue")
      }
      return WebViewFragmentArgs(__pageType)
    }
  }
}
