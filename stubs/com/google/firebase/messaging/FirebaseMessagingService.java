// Stand-in for Firebase messaging's FirebaseMessagingService; push is not rebuilt. It handles the
// intents that the Firebase SDK starts it with: "com.google.firebase.messaging.NEW_TOKEN" with the
// extra "token" reaches onNewToken, and "com.google.android.c2dm.intent.RECEIVE" a message (its
// extras, see RemoteMessage) reaches onMessageReceived, or onDeletedMessages when its
// "message_type" is "deleted_messages". Whoever drives the app (a test) starts it with them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
            onDeletedMessages();
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }
}
