// Stand-in for the Play install-referrer client: there is no attribution service, so it connects at once and answers an empty referrer.
package c.b.a.a;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;

public class b_2 extends a {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_4;
    public final Context b_4;
    /** The answer of the connected service; null when not connected. */
    public d_2 c_4;
    /** The bound service's connection; never bound here, so null. */
    public ServiceConnection d;

    public b_2(Context context) {
        b_4 = context.getApplicationContext();
    }

    /** Connects and tells the listener: here at once, with an empty referrer. */
    public void c(c_2 listener) {
        Bundle referrer = new Bundle();
        referrer.putString("install_referrer", "");
        referrer.putBoolean("google_play_instant", false);
        c_4 = new d_2(referrer);
        a_4 = 2;
        listener.a(0);
    }

    @Override
    public d_2 a() {
        return c_4;
    }
}
