/*
 * Turns each incoming push message that carries a notification payload into a local notification
 * through a lazily created handler, so messages with no notification part, or with an empty or
 * missing body, show nothing.
 */
package mini.moon.analytics.notification

import com.google.firebase.messaging.FirebaseMessagingService
import notifier.NotificationHandler
import com.google.firebase.messaging.RemoteMessage

class MiniFirebaseMessagingService : FirebaseMessagingService() {

    private val handler by lazy {
        NotificationHandler(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val title: String
        val body: String
        if (message.notification != null) {
            //get message body information
            body = message.notification?.body ?: ""
            // A missing title falls back to "Update", but a missing body becomes an empty string,
            // which the check below treats as nothing to show.
            title = message.notification?.title ?: "Update"
            if (body.isNotEmpty()) {
                handler.showNotification(title, body)
            }
        }
    }

}
