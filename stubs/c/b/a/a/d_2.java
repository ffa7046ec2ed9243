// Stand-in for the Play install-referrer ReferrerDetails: the referrer's bundle.
package c.b.a.a;

import android.os.Bundle;

public class d_2 {
    /** "install_referrer" and "google_play_instant". */
    public final Bundle a;

    public d_2(Bundle bundle) {
        a = bundle;
    }
}
