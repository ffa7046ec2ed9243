// Stand-in for the install-referrer library's log helper that ReferrerHandler calls: writes one verbose log line.
package com.android.installreferrer.commons;

import android.util.Log;

public class InstallReferrerCommons {

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }
}
