/*
 * Sends the messaging service an intent shaped the way Android delivers a push message, with the
 * notification fields as gcm.notification.* string extras. It then reads back every notification
 * the shadow NotificationManager holds. The tests fix three rules: a title and a body make one
 * notification whose tap opens this app, a missing title falls back to "Update", and a missing
 * body shows nothing.
 */
package mini.moon.analytics.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import maps.minecraft.pe.free.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An incoming message as Android hands it to the app's messaging service (MESSAGING_EVENT).
 */
@RunWith(RobolectricTestRunner::class)
class MiniFirebaseMessagingServiceTest {
    @get:Rule val appRule = AppRule()

    private fun receive(vararg extras: Pair<String, String>): List<Notification> {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
            .setClassName(RuntimeEnvironment.getApplication(), MiniFirebaseMessagingService::class.java.name)
        intent.putExtras(Bundle().apply { extras.forEach { putString(it.first, it.second) } })
        // Each call builds a new service and delivers the intent once after create, the path a
        // MESSAGING_EVENT takes.
        Robolectric.buildService(MiniFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications accumulate in the one application's manager across calls in the same test.
        return shadowOf(manager).allNotifications
    }

    @Test
    fun messageShowsANotificationThatOpensTheApp() {
        val notification = receive("gcm.notification.title" to "New maps", "gcm.notification.body" to "10 maps added").single()
        assertEquals("New maps", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("10 maps added", notification.extras.getString(Notification.EXTRA_TEXT))
        val opened = shadowOf(notification.contentIntent).savedIntent
        // The content intent may name the package or an explicit component. Either is accepted as
        // long as it belongs to this app.
        assertEquals(RuntimeEnvironment.getApplication().packageName, opened.`package` ?: opened.component?.packageName)
    }

    @Test
    fun messageWithoutTitleIsTitledUpdate() {
        val notification = receive("gcm.notification.body" to "10 maps added").single()
        assertEquals("Update", notification.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun messageWithoutBodyShowsNothing() {
        assertTrue(receive("gcm.notification.title" to "New maps").isEmpty())
        // A data-only message with no notification fields also posts nothing, even though it is
        // the second call in this test.
        assertTrue(receive("map_id" to "m1").isEmpty())
    }
}
