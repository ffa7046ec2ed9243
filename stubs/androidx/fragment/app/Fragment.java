// Stand-in for androidx.fragment's Fragment: a part of a screen with its own view, run by its activity's fragment manager (b.l.a.k).
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.l.a.e_2;
import b.l.a.k;

public class Fragment {

    // the arguments
    public Bundle p;
    // the view made by onCreateView, while the fragment is attached
    public View O;
    // set by each lifecycle callback of this class (its "called" flag)
    public boolean M;
    // the manager that holds this fragment
    public k B;

    // The manager's bookkeeping.
    public e_2 mHost;
    public String mTag;
    public int mContainerId;
    public boolean mDetached;
    public boolean mResumed;

    public void setArguments(Bundle args) {
        p = args;
    }

    // getActivity()
    public e_2 e() {
        return mHost;
    }

    // startActivity(intent)
    public void a0(Intent intent) {
        mHost.startActivity(intent);
    }

    // The result comes back to A(requestCode, resultCode, data).
    public void startActivityForResult(Intent intent, int requestCode) {
        mHost.startActivityFromFragment(this, intent, requestCode);
    }

    // onCreate(savedInstanceState)
    public void C(Bundle savedInstanceState) {
        M = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // onViewCreated(view, savedInstanceState)
    public void M(View view, Bundle savedInstanceState) {
    }

    // onResume()
    public void I() {
        M = true;
    }

    // onActivityResult(requestCode, resultCode, data)
    public void A(int requestCode, int resultCode, Intent data) {
    }
}
