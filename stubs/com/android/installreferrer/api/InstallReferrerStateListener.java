// Stand-in for the Play install-referrer InstallReferrerStateListener: told how the connection went.
package com.android.installreferrer.api;

/**
 * The library's listener also has onInstallReferrerServiceDisconnected.
 */
public interface InstallReferrerStateListener {
    /** 0 is OK: the referrer can be read. */
    void onInstallReferrerSetupFinished(int responseCode);
}
