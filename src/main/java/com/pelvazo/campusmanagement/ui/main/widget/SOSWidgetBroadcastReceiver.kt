/*
 * Opens MainActivity with an extra asking for the SOS fragment whenever it receives the SOS
 * action; any other or null intent is ignored.
 */
package com.pelvazo.campusmanagement.ui.main.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelvazo.campusmanagement.ui.main.MainActivity

class SOSWidgetBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val ACTION_SEND_SOS = "com.pelvazo.campusmanagement.ui.main.sos.ACTION_SEND_SOS"
    }
    override fun onReceive(context: Context, intent: Intent?) {

        if (intent?.action == ACTION_SEND_SOS) {
            val launchIntent = Intent(context, MainActivity::class.java)
            // Starting an activity from a receiver's context, which is not an activity, requires
            // the new-task flag.
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            launchIntent.putExtra("open_sos_fragment", "sos_fragment")
            context.startActivity(launchIntent)
        }

    }
}
