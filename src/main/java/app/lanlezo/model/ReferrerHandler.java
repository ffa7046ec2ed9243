package app.lanlezo.model;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import b.h.b.f_2;

import c.b.a.a.d_2;

public class ReferrerHandler implements c.b.a.a.c_2 {
    public final c.b.a.a.a referrerClient;
    public final Context context;

    /**
     * Only response code 0 continues; any other code returns without reading the referrer or
     * closing the connection.
     */
    public void a(int responseCode) {
        if (responseCode != 0) {
            return;
        }
        Context context = this.context;
        if (this.referrerClient != null) {
            try {
                d_2 playInstallRefer = referrerClient.a();
                Log.e("referrer", "referrer  " + playInstallRefer.a.getString("install_referrer") + " play store params " + playInstallRefer.a.getBoolean("google_play_instant"));
                String referrer = playInstallRefer.a.getString("install_referrer");
                // An empty referrer skips the tracking request, but the connection below is still
                // closed.
                if (referrer != null && !TextUtils.isEmpty(referrer)) {
                    new ReferrerTracker.InstallTrackingTask(context).execute(new String[]{referrer});
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                // close the connection to the referrer service, also when reading it failed
                c.b.a.a.b_2 clientImpl = (c.b.a.a.b_2) referrerClient;
                clientImpl.a_4 = 3;
                if (clientImpl.d != null) {
                    f_2.G("InstallReferrerClient", "Unbinding from service.");
                    clientImpl.b_4.unbindService(clientImpl.d);
                    clientImpl.d = null;
                }
                clientImpl.c_4 = null;
            }
        }
    }

    public ReferrerHandler(Context context, c.b.a.a.a referrerClient) {
        this.context = context;
        this.referrerClient = referrerClient;
    }
}
