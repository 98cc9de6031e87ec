/*
 * Keeps a minimal-importance foreground service alive so that a ChargingAnimationBroadcastReceiver
 * receives power-connected and screen-on broadcasts for as long as the service runs. onCreate
 * creates the channel, enters the foreground with an ongoing notification and registers the
 * receiver. onDestroy unregisters it and leaves the foreground, and for pro users it posts the
 * same ongoing notification again under the same id.
 */
package com.mx.evnelia.pro.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.ChargingAnimationBroadcastReceiver
import com.mx.evnelia.pro.statistics.utils.UserManager

class ChargingAnimationService : Service() {

    private var notificationManager: NotificationManager? = null
    private val channelId = "test"
    private val channelName = "NotificationChannel"
    private val notificationId: Int = 1
    private var receiver: ChargingAnimationBroadcastReceiver? = null
    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channel: NotificationChannel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_MIN
        )
        // On API 26 and later the channel must exist before a notification that names channelId is
        // shown; creating an existing id again does not add a second channel.
        notificationManager!!.createNotificationChannel(channel)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.shape_18)
            .setAutoCancel(false)
            .setOngoing(true)
        // Id 1 is used because startForeground rejects id 0; the ongoing flag keeps the user from
        // swiping the notification away.
        startForeground(notificationId, notificationBuilder.build())
        receiver = ChargingAnimationBroadcastReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        // Screen-on broadcasts are only delivered to receivers registered at runtime, so the
        // receiver is registered here and lives exactly as long as the service.
        registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate; receiver is set there, so it is non-null
        // here.
        unregisterReceiver(receiver)
        try {
            // The int overload takes flags, and 1 equals STOP_FOREGROUND_REMOVE, so the foreground
            // notification is removed before the pro branch may post it again.
            stopForeground(notificationId)
            if (UserManager.getInstance().isProUser) {
                val notificationBuilder = NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.shape_18)
                    .setAutoCancel(false)
                    .setOngoing(true)
                // The notification is reposted as a plain ongoing notification with the same id,
                // no longer tied to the service's foreground state.
                notificationManager!!.notify(notificationId, notificationBuilder.build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
