// Stand-in for the library log helper b.h.b.f that ReferrerHandler calls: writes one verbose log line.
package b.h.b;

import android.util.Log;

public class f_2 {

    public static void G(String tag, String msg) {
        Log.v(tag, msg);
    }
}
