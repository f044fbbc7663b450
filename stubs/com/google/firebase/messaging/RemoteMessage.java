// Stand-in for Firebase Cloud Messaging's RemoteMessage (see FirebaseMessagingService): a
// message's notification title and body, from the gcm.notification.* extras.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    /** Null for a data-only message. */
    public Notification getNotification() {
        // Only gcm.notification.* keys count here; the real class also reads the gcm.n.* prefix
        // and localised keys.
        if (!bundle.containsKey("gcm.notification.title") && !bundle.containsKey("gcm.notification.body")) {
            return null;
        }
        return new Notification(bundle.getString("gcm.notification.title"), bundle.getString("gcm.notification.body"));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
