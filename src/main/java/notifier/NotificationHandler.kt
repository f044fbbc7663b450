/*
 * Posts a notification with the given title and body on the app's default channel; a tap starts
 * the app's launch activity and removes the notification.
 */
package notifier

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import maps.minecraft.pe.free.R

/**
 * Shows push messages as notifications that open the app.
 */
class NotificationHandler(private val context: Context) {

    /**
     * Two messages in the same millisecond get the same id, and the second replaces the first.
     */
    fun showNotification(title: String, body: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = context.getString(R.string.default_notification_channel_id)
        // Channels exist from API 26; creating a channel that already exists again does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // Without a launch intent the notification still shows but has no tap action;
        // FLAG_IMMUTABLE is required for PendingIntents from API 31.
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(launch?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) })
            .build()
        // One id per message, so a new message does not replace an earlier one.
        manager.notify(System.currentTimeMillis().toInt(), notification)
    }
}
