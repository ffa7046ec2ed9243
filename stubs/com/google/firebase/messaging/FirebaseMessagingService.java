// Stand-in for Firebase's FirebaseMessagingService: hands the started intents to g (new token) and e (message).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.c.b.u.s;

public class FirebaseMessagingService extends Service {
    /** A new registration token. */
    public void g(String token) {
    }

    /** A received message. */
    public void e(s message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
            g(intent.getStringExtra("token"));
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            e(new s(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
