// Stand-in for androidx.core's ActivityCompat: asks the platform activity for runtime permissions.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    // The answer comes back in the activity's onRequestPermissionsResult with this request code.
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Needs API 23, while ActivityCompat also serves older releases.
        activity.requestPermissions(permissions, requestCode);
    }
}
