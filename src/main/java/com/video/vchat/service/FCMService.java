/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message has its sender logged, and a
 * non-empty data map is logged and passed to handleData. A refreshed registration token is stored
 * in AppConstants.fcmToken and then uploaded through VChatApplication.uploadFcmAndAppsFlyerId.
 */
package com.video.vchat.service;

import androidx.annotation.NonNull;

import config.AppConstants;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.video.vchat.app.VChatApplication;

import java.util.Map;

import util.Logger;

public class FCMService extends FirebaseMessagingService {
    @Override
    public void onDeletedMessages() {
        Logger.debug("FCMService", "onDeletedMessages: ");
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Logger.debug("FCMService", "-->From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.debug("FCMService", "-->Message data payload: " + remoteMessage.getData());
            handleData(remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Only the notification body is logged; nothing else is done with the notification
            // part.
            Logger.debug("FCMService", "-->Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    public final void handleData(Map<String, String> data) {

    }

    @Override
    public void onNewToken(@NonNull String token) {
        // The superclass is called first, then the token goes through updateToken so storing and
        // uploading stay in one place.
        super.onNewToken(token);
        Logger.debug("FCMService", "-->Refreshed token");
        updateToken(token);
    }

    public final void updateToken(String token) {
        // The static field is assigned before the upload is triggered, so anything that reads
        // AppConstants.fcmToken afterwards sees the new token.
        AppConstants.fcmToken = token;
        VChatApplication.uploadFcmAndAppsFlyerId();
    }

}
