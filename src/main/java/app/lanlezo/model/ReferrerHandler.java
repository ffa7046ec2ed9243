/*
 * Reacts to the install-referrer service finishing its setup. On a success code it reads the
 * referrer details and logs them, and when a referrer string is present it hands that string to
 * ReferrerTracker.InstallTrackingTask for upload. Whether the read succeeds or throws
 * RemoteException, it then tears down the client's connection itself by reaching into
 * InstallReferrerClientImpl fields. The client given to the constructor must therefore be that
 * implementation, or the cast in the finally block throws.
 */
package app.lanlezo.model;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClientImpl;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.android.installreferrer.commons.InstallReferrerCommons;

public class ReferrerHandler implements InstallReferrerStateListener {
    public final InstallReferrerClient referrerClient;
    public final Context context;

    public void onInstallReferrerSetupFinished(int responseCode) {
        // A non-zero code returns before anything is read, so the connection teardown below is
        // skipped as well.
        if (responseCode != 0) {
            return;
        }
        Context context = this.context;
        if (this.referrerClient != null) {
            try {
                ReferrerDetails playInstallRefer = referrerClient.getInstallReferrer();
                Log.e("referrer", "referrer  " + playInstallRefer.mOriginalBundle.getString("install_referrer") + " play store params " + playInstallRefer.mOriginalBundle.getBoolean("google_play_instant"));
                String referrer = playInstallRefer.mOriginalBundle.getString("install_referrer");
                // The referrer goes to the task as its single parameter, and the task appends it
                // to the tracking URL.
                if (referrer != null && !TextUtils.isEmpty(referrer)) {
                    new ReferrerTracker.InstallTrackingTask(context).execute(new String[]{referrer});
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                // close the connection to the referrer service, also when reading it failed
                InstallReferrerClientImpl clientImpl = (InstallReferrerClientImpl) referrerClient;
                clientImpl.clientState = 3;
                if (clientImpl.serviceConnection != null) {
                    InstallReferrerCommons.logVerbose("InstallReferrerClient", "Unbinding from service.");
                    clientImpl.applicationContext.unbindService(clientImpl.serviceConnection);
                    clientImpl.serviceConnection = null;
                }
                clientImpl.referrerDetails = null;
            }
        }
    }

    public ReferrerHandler(Context context, InstallReferrerClient referrerClient) {
        this.context = context;
        this.referrerClient = referrerClient;
    }
}
