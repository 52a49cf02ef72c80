/*
 * Throttles calls to run to one accepted run per configured interval, firing the periodic checks
 * on every eleventh accepted run, and on every call restarts ForegroundService if its lastUpdated
 * is zero or over two minutes old.
 */
package com.pelvazo.campusmanagement.tasks

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import com.pelvazo.campusmanagement.helper.Config
import com.pelvazo.campusmanagement.service.ForegroundService

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object BackgroundTasks {

    private var counter = 0
    /**
     * Epoch millis of the last accepted run; starting at 0 lets the first call through.
     */
    var lastRun = 0L

    fun run(context: Context) {
        val time = System.currentTimeMillis()
        // Accepts once the interval minus one second has passed; e.g. lastRun 50000 with interval
        // 10000 accepts from time 59000.
        if (lastRun - 1000 + Config.BACKGROUND_TASK_FREQUENCY <= time) {
            lastRun = time
            counter++
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val currentDateTime = sdf.format(Date())
            Log.d("CampusManagement", "Background service running $counter at $currentDateTime")
            // Run the periodic checks once the counter exceeds 10
            if (counter > 10) {
                counter = 0
                checkSosStatus()
                sendLocation()
            }
        }
        // Check if the foreground service is still running
        if (ForegroundService.lastUpdated == 0L || ForegroundService.lastUpdated + 120 * 1000 < System.currentTimeMillis()) {
            // Restart foreground service
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26, starting a service from the background needs
                // startForegroundService.
                val startServiceIntent = Intent(context, ForegroundService::class.java)
                context.startForegroundService(startServiceIntent)
            } else {
                val restartServiceIntent = Intent(context, ForegroundService::class.java)
                context.startService(restartServiceIntent)
            }
        }
    }

    private fun checkSosStatus() {
    }
    private fun sendLocation() {
    }

}
