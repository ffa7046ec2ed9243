// Stand-in for Firebase's FirebaseAnalytics: keeps the logged events in memory; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Each logged event's name and parameters, oldest first. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    /**
     * Ignores the context and keeps one shared instance; Firebase's own getInstance uses the
     * context to reach the app's Firebase setup.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Logs the event with its parameters. */
    public void logEvent(String event, Bundle params) {
        events.add(new Pair<>(event, params));
    }
}
