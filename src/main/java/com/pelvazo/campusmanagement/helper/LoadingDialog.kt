/*
 * Manages one non-cancelable loading dialog with a message label. show creates it unless one is
 * already visible; updateMessage and hide then act on that instance and do nothing when none
 * exists.
 */
package com.pelvazo.campusmanagement.helper

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.pelvazo.campusmanagement.R

class LoadingDialog(private val context: Context) {
    private var dialog: Dialog? = null

    fun show(message: String = "Loading...") {
        if (dialog?.isShowing == true) return

        dialog = Dialog(context).apply {
            setCancelable(false)
            setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_loading, null))
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            findViewById<TextView>(R.id.tvMessage)?.text = message
            show()
        }
    }

    fun updateMessage(newMessage: String) {
        dialog?.findViewById<TextView>(R.id.tvMessage)?.text = newMessage
    }

    fun hide() {
        dialog?.dismiss()
        // Clearing the reference lets the next show build a fresh dialog.
        dialog = null
    }
}
