// Stand-in for the Play install-referrer client: there is no attribution service, so it connects at once and answers an empty referrer.
package com.android.installreferrer.api;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;

public class InstallReferrerClientImpl extends InstallReferrerClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int clientState;
    public final Context applicationContext;
    /** The answer of the connected service; null when not connected. */
    public ReferrerDetails referrerDetails;
    /** The bound service's connection; never bound here, so null. */
    public ServiceConnection serviceConnection;

    public InstallReferrerClientImpl(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** Connects and tells the listener: here at once, with an empty referrer. */
    public void startConnection(InstallReferrerStateListener listener) {
        Bundle referrer = new Bundle();
        referrer.putString("install_referrer", "");
        referrer.putBoolean("google_play_instant", false);
        referrerDetails = new ReferrerDetails(referrer);
        clientState = 2;
        listener.onInstallReferrerSetupFinished(0);
    }

    @Override
    public ReferrerDetails getInstallReferrer() {
        return referrerDetails;
    }
}
