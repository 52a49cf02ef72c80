package com.pelvazo.campusmanagement.ui.main.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.pelvazo.campusmanagement.R

class SOSWidget : AppWidgetProvider() {

    companion object {
        /**
         * Must match the receiver's ACTION_SEND_SOS exactly, or the receiver ignores the click.
         */
        private const val ACTION_SEND_SOS = "com.pelvazo.campusmanagement.ui.main.sos.ACTION_SEND_SOS"
    }

    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Set up pending intent to handle widget click & send to Broadcast Receiver
        for(appWidgetId in appWidgetIds) {
            val intent = Intent(context, SOSWidgetBroadcastReceiver::class.java)
            intent.action = ACTION_SEND_SOS
            // Request code 0 and an identical intent give every widget instance one shared
            // PendingIntent. FLAG_UPDATE_CURRENT reuses it, and newer Android versions require
            // FLAG_IMMUTABLE.
            val actionPendingIntent = PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Set up the RemoteViews object and attach the click intent to the button and the layout
            val views : RemoteViews = RemoteViews(context.packageName, R.layout.widget_layout)
            views.setOnClickPendingIntent(R.id.sos_button, actionPendingIntent)
            // Both the button and the whole layout send the same broadcast.
            views.setOnClickPendingIntent(R.id.rl_layout_widget, actionPendingIntent)

            // Tell the AppWidgetManager to perform an update on the current app widget
            manager.updateAppWidget(appWidgetId, views)



        }

    }


}
