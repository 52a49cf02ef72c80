/*
 * Configures the Pushy push service when the application starts and creates a high-importance
 * notification channel for OTP messages. Pushy's enterprise endpoints are set first, on the
 * calling thread, and then its listener is started on a background IO coroutine. Every failure is
 * logged and swallowed, so startup always goes on to create the channel.
 */
package com.pelvazo.campusmanagement

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.util.Log
import com.pelvazo.campusmanagement.helper.Config
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import me.pushy.sdk.Pushy

@HiltAndroidApp
class CampusApplication : Hilt_CampusApplication() {
    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the whole scope.
     */
    private val job by lazy { SupervisorJob() }
    private val scope by lazy { CoroutineScope(job + Dispatchers.IO) }

    override fun onCreate() {
        super.onCreate()

        initializePushy()
        createNotificationChannel()
    }

    private fun initializePushy() {
        // Just initialize Pushy without registration
        try {
            // This runs before the listener coroutine is launched, so the endpoints are already
            // set when listen is called.
            Pushy.setEnterpriseConfig(Config.PUSHY_API_ENDPOINT, Config.PUSHY_MQTT_ENDPOINT, this)

            // The outer catch cannot see errors thrown inside this coroutine because it runs
            // later, so the coroutine has its own try.
            scope.launch {
                try {
                    Pushy.listen(this@CampusApplication)
                    Log.d("Pushy", "Pushy service started successfully")
                } catch (e: Exception) {
                    Log.e("Pushy", "Failed to start Pushy service: ${e.message}")
                }
            }
        } catch (e: Exception) {
            Log.e("Pushy", "Failed to initialize Pushy: ${e.message}")
        }
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "com.pelvazo.campusmanagement" // Define the channel ID as a string
            val name = "OTP"
            val description = "Channel for sending OTP notifications"
            val importance = NotificationManager.IMPORTANCE_HIGH

            // If a channel with the same ID already exists, Android updates its name and
            // description rather than adding a second channel.
            val channel =
                NotificationChannel(channelId, name, importance).apply {
                    this.description = description
                }

            // Register the channel with the system
            val notificationManager: NotificationManager? = getSystemService(
                NotificationManager::class.java)
            // If the system service is null, no channel is created and nothing is reported.
            notificationManager?.createNotificationChannel(channel)
        }
    }
}
