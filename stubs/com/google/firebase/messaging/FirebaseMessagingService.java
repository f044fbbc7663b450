// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: firebase-messaging needs
// Firebase and Play services set up (google-services, Play services tasks and cloud messaging),
// which can't run here. A MESSAGING_EVENT intent started on the service is handed to
// onMessageReceived as the real service does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            // No check for repeated message ids here; the real service skips one it has recently
            // handled.
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
