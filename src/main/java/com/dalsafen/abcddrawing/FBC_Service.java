package com.dalsafen.abcddrawing;

import android.util.Log;

import c.c.b.u.s;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FBC_Service extends FirebaseMessagingService {
    final String TAG = "MyFirebaseMsgService";

    @Override
    public void g(String token) {
        Log.d(TAG, "Refreshed token received");
        sendRegistrationToServer();
    }

    @Override
    public void e(s remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.j.getString("from"));

        // Data payload and notification body are each logged only when present; nothing else is
        // done with the message.
        if (remoteMessage.d().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.d());
            Log.d(TAG, "Short lived task is done.");
        }
        if (remoteMessage.g() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.g().a);
        }
    }

    public final void sendRegistrationToServer() {
    }
}
