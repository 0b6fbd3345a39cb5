/*
 * Receives Firebase Cloud Messaging events and turns each incoming data message into a
 * notification on one app channel. A new registration token is handed to PushTokenRepository. The
 * tap action comes from the application when it is a PushalotApplication; otherwise the
 * notification has no content intent. On API 26 and later, the channel is created lazily the first
 * time a notification is shown.
 */
package de.elnonix.android.pushalot

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject

class PushalotService : FirebaseMessagingService() {

    private val repository: PushTokenRepository by inject()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(PushalotService::class.java.simpleName, "New token received. Token: $token")

        repository.save(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Log.d(PushalotService::class.java.simpleName, "Message received. Content: ${message.data}")
        val pendingIntent = this.buildPendingIntent(message.data)

        // Title and body come from the data keys message and mesgBody; a missing key yields an
        // empty string rather than skipping the notification.
        val title = message.data["message"] ?: ""
        val body = message.data["mesgBody"] ?: ""
        this.showNotification(
            title = title,
            body = body,
            pendingIntent = pendingIntent
        )
        super.onMessageReceived(message)
    }

    private fun buildPendingIntent(data: Map<String, String>): PendingIntent? =
        (this.application as? PushalotApplication)?.createPendingIntent(data)

    /**
     * Below API 26 there are no channels, so this reports false and the later create call does
     * nothing.
     */
    private fun isChannelCreated(): Boolean {
        var channelCreated: Boolean = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            channelCreated =
                notificationManager.getNotificationChannel(CHANNEL_ID) != null
        }

        return channelCreated
    }

    private fun createNotificationChannel() {
        // NotificationChannel exists only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.default_notification_channel_id)
            val descriptionText = getString(R.string.default_notification_channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                description = descriptionText
            }
            // Register the channel with the system
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun showNotification(title: String, body: String, pendingIntent: PendingIntent?) {
        // Checking first avoids rebuilding the channel on every message; on API 26 and later a
        // notification posted to a channel that does not exist is not shown.
        if (!isChannelCreated()) {
            createNotificationChannel()
        }

        val priority = 0
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(priority)
            .setAutoCancel(true)

        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent)
        }

        with(NotificationManagerCompat.from(this)) {
            // The id is fixed, so each new message replaces the notification still shown from the
            // previous one instead of stacking beside it.
            val notificationId = 1
            notify(notificationId, builder.build())
        }
    }

    companion object {
        private const val CHANNEL_ID = "serviceapp.pushmessages"
    }
}
