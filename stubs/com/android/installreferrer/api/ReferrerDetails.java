// Stand-in for the Play install-referrer ReferrerDetails: the referrer's bundle.
package com.android.installreferrer.api;

import android.os.Bundle;

/**
 * Has no getters here, unlike the library's class.
 */
public class ReferrerDetails {
    /** "install_referrer" and "google_play_instant". */
    public final Bundle mOriginalBundle;

    public ReferrerDetails(Bundle bundle) {
        mOriginalBundle = bundle;
    }
}
