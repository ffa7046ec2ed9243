// Stand-in for Firebase's RemoteMessage: a received message read from its bundle.
package c.c.b.u;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class s {
    /** The message as it was delivered. */
    public final Bundle j;

    /** The notification part of a message. */
    public static class Notification {
        public final String a;

        public Notification(String body) {
            a = body;
        }
    }

    public s(Bundle bundle) {
        j = bundle;
    }

    /** The data payload: the bundle's keys other than the sender's and Firebase's own. */
    public Map<String, String> d() {
        Map<String, String> data = new HashMap<>();
        for (String key : j.keySet()) {
            Object value = j.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification, or null for a message without one. */
    public Notification g() {
        String body = j.getString("gcm.notification.body");
        return body != null ? new Notification(body) : null;
    }
}
