// Stand-in for Firebase messaging's FirebaseMessagingService; push is not rebuilt. It handles the
// intents that the Firebase SDK starts it with: "com.google.firebase.messaging.NEW_TOKEN" with the
// extra "token" reaches onNewToken, and "com.google.android.c2dm.intent.RECEIVE" a message (its
// extras, see RemoteMessage) reaches onMessageReceived, or onDeletedMessages when its
// "message_type" is "deleted_messages". Whoever drives the app (a test) starts it with them.
// As the SDK does, a notification message ("gcm.notification.body") that comes while the app is
// not in the foreground goes to the tray instead: a tap opens the launcher activity with the
// message's data as extras.
package com.google.firebase.messaging;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.os.SystemClock;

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
            if (intent.getStringExtra("gcm.notification.body") == null || isAppForeground()) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            } else {
                showNotification(intent.getExtras());
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private boolean isAppForeground() {
        for (ActivityManager.RunningAppProcessInfo process : getSystemService(ActivityManager.class).getRunningAppProcesses()) {
            if (process.pid == Process.myPid()) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    private void showNotification(Bundle message) {
        Bundle data = new Bundle(message);
        for (String key : message.keySet()) {
            if (key.startsWith("gcm.notification.") || key.startsWith("google.c.")) {
                data.remove(key);
            }
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtras(data);
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("fcm_fallback_notification_channel", "Misc",
                NotificationManager.IMPORTANCE_DEFAULT));
        // Each notification's tap intent has its own request code, else the second would reuse the
        // first one's PendingIntent and extras.
        long shown = SystemClock.uptimeMillis();
        manager.notify("FCM-Notification:" + shown, 0,
                new Notification.Builder(this, "fcm_fallback_notification_channel")
                        .setSmallIcon(getApplicationInfo().icon)
                        .setContentTitle(message.getString("gcm.notification.title", getApplicationInfo().loadLabel(getPackageManager()).toString()))
                        .setContentText(message.getString("gcm.notification.body"))
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(this, (int) shown, launch, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE))
                        .build());
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }
}
