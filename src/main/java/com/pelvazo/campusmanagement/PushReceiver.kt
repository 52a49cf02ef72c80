/*
 * Handles an incoming broadcast by posting a high-priority system notification that opens
 * MainActivity when tapped. When the intent carries a "message" string extra, that text is also
 * inserted into the Room notification table on an IO coroutine, and the notification shows it.
 * Without the extra, nothing is stored and the notification shows the default text.
 */
package com.pelvazo.campusmanagement

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.pelvazo.campusmanagement.data.db.AppDatabase
import com.pelvazo.campusmanagement.data.model.NotificationEntity
import com.pelvazo.campusmanagement.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        // Setup Room
        val db = AppDatabase.getDatabase(context)
        // The DAO is fetched on every broadcast but is only used when the "message" extra is
        // present.
        val notificationDao = db.notificationDao()

        val title = "Campus Management"
        // This is a var so the extra can replace it; the default text is only shown when the extra
        // is missing.
        var message = "Test notification"

        // Get the message content from intent
        intent.getStringExtra("message")?.let {
            message = it

            // populate the DB; the broadcast stays pending, and the process alive, until it is done
            val pendingResult = goAsync()
            CoroutineScope(Dispatchers.IO).launch {
                val entity = NotificationEntity(0, message, false)
                try {
                    notificationDao.insert(entity)
                } finally {
                    pendingResult.finish()
                }
            }
        }

        // Runs at once on the calling thread without waiting for the insert, so the notification
        // can appear before the row is saved.
        showNotification(context, title, message)
    }

    private fun showNotification(context: Context, title: String, message: String) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This gives an id from 0 to 99999 (for example 0.42317 becomes 42317), so successive
        // notifications usually don't replace each other, though two can collide.
        val notificationId = (Math.random() * 100000).toInt()

        // Create a notification channel (required for Android 8.0+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must equal the one passed to the builder below, or on Android 8.0+
            // the notification has no valid channel.
            val channel = NotificationChannel("com.pelvazo.campusmanagement", "Pushy Notifications", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(context, "com.pelvazo.campusmanagement")
            .setSmallIcon(R.mipmap.campus_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

        notificationManager.notify(notificationId, builder.build())
    }
}
