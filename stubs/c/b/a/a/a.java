// Stand-in for the Play install-referrer InstallReferrerClient: the client the app asks for its install referrer.
package c.b.a.a;

import android.os.RemoteException;

public abstract class a {
    /** The referrer details; only once connected. */
    public abstract d_2 a() throws RemoteException;
}
