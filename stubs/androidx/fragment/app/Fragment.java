// Stand-in for androidx.fragment's Fragment: a part of a screen with its own view, run by its activity's fragment manager (FragmentManagerImpl).
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    public Bundle mArguments;
    // the view made by onCreateView, while the fragment is attached
    public View mView;
    // set by each lifecycle callback of this class
    public boolean mCalled;
    // the manager that holds this fragment
    public FragmentManagerImpl mFragmentManager;

    // The manager's bookkeeping.
    public FragmentActivity mHost;
    public String mTag;
    public int mContainerId;
    public boolean mDetached;
    public boolean mResumed;

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public FragmentActivity getActivity() {
        return mHost;
    }

    public void startActivity(Intent intent) {
        // Without an activity this throws NullPointerException; Fragment throws
        // IllegalStateException.
        mHost.startActivity(intent);
    }

    // The result comes back to onActivityResult(requestCode, resultCode, data).
    public void startActivityForResult(Intent intent, int requestCode) {
        mHost.startActivityFromFragment(this, intent, requestCode);
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * No onPause, onStop, onDestroyView or onDestroy is ever called here, unlike Fragment.
     */
    public void onResume() {
        mCalled = true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
