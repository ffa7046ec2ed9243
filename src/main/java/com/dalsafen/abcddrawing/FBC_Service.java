/*
 * Receives Firebase Cloud Messaging callbacks and only logs them. A token refresh logs a line and
 * calls sendRegistrationToServer. Each incoming message logs its sender, any data payload and any
 * notification body.
 */
package com.dalsafen.abcddrawing;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FBC_Service extends FirebaseMessagingService {
    final String TAG = "MyFirebaseMsgService";

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token received");
        sendRegistrationToServer();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.bundle.getString("from"));

        // The data branch only writes logs; nothing is scheduled from the payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            Log.d(TAG, "Short lived task is done.");
        }
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    public final void sendRegistrationToServer() {
    }
}
