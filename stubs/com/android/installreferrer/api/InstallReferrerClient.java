// Stand-in for the Play install-referrer InstallReferrerClient: the client the app asks for its install referrer.
package com.android.installreferrer.api;

import android.os.RemoteException;

/**
 * Declares only getInstallReferrer; the library's client also has startConnection, endConnection,
 * isReady and newBuilder.
 */
public abstract class InstallReferrerClient {
    /** The referrer details; only once connected. */
    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;
}
