// Stand-in for Firebase's RemoteMessage: a received message read from its bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    /** The message as it was delivered. */
    public final Bundle bundle;

    /** The notification part of a message. */
    public static class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data payload: the bundle's keys other than the sender's and Firebase's own. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification, or null for a message without one. */
    public Notification getNotification() {
        // Only the body key is read, while Firebase's Notification also carries a title, icon and
        // other fields that are not kept here.
        String body = bundle.getString("gcm.notification.body");
        return body != null ? new Notification(body) : null;
    }
}
