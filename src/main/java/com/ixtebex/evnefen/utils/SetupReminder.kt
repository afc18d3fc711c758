package com.ixtebex.evnefen.utils

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import com.example.android.softkeyboard.evnefen.EvneFen

/**
 * Reminds the user to finish setting up the keyboard: a notification some hours after the setup
 * screen was left unfinished. Cancelled once the setup is done.
 */
class SetupReminder {

    /**
     * Kept so cancel needs no context. Cancel does nothing until init or schedule has set it.
     */
    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Same request code and intent every time, so a new alarm replaces the old one and cancel
     * finds it.
     */
    private fun pendingIntent(context: Context): PendingIntent =
        PendingIntent.getBroadcast(
            context, REQUEST_CODE, Intent(context, Receiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    /** Sets the reminder DELAY_MS from now, replacing an earlier one. */
    fun schedule(context: Context) {
        val app = context.applicationContext
        appContext = app
        val alarms = app.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        // ELAPSED_REALTIME does not wake the device, and set is inexact, so the reminder can come
        // later than DELAY_MS.
        alarms.set(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + DELAY_MS,
            pendingIntent(app),
        )
    }

    fun cancel() {
        val app = appContext ?: return
        (app.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.cancel(pendingIntent(app))
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(NOTIFICATION_ID)
    }

    /** Posts the reminder notification; a tap opens the setup screen. */
    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
            // Channels exist from API 26. Creating the same channel again is allowed, so it is
            // done before each post.
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "Setup", NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            // NEW_TASK because the activity is started from a receiver, outside any task.
            val open = PendingIntent.getActivity(
                context, REQUEST_CODE,
                Intent(context, EvneFen::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Finish setting up your keyboard")
                .setContentText("Two more taps and you can type with it in any app.")
                .setContentIntent(open)
                .setAutoCancel(true)
                .build()
            manager.notify(NOTIFICATION_ID, notification)
        }
    }

    companion object {
        private const val REQUEST_CODE = 4301
        private const val NOTIFICATION_ID = 4301
        private const val CHANNEL_ID = "setup_reminder"
        /**
         * 6 h is 21,600,000 ms.
         */
        private const val DELAY_MS = 6 * 60 * 60 * 1000L
    }
}
