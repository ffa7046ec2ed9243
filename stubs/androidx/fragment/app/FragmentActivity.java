// Stand-in for androidx.fragment's FragmentActivity: an activity with a fragment manager that resumes its fragments, hands them the results they asked for and destroys them with it.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

public class FragmentActivity extends Activity {

    public final FragmentManagerImpl mFragments = new FragmentManagerImpl(this);
    // The fragments waiting for a result, by the index in the upper 16 bits of the request code.
    public final SparseArray<Fragment> mPendingFragmentResults = new SparseArray<>();
    public int mNextRequestIndex = 1;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        int index = mNextRequestIndex++;
        mPendingFragmentResults.put(index, fragment);
        // Request code bits above the lower 16 are dropped here; FragmentActivity throws
        // IllegalArgumentException for them.
        startActivityForResult(intent, (index << 16) + (requestCode & 0xffff));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode >> 16;
        if (index != 0) {
            Fragment fragment = mPendingFragmentResults.get(index);
            mPendingFragmentResults.remove(index);
            fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fragments get no onPause here; only their resumed flag is cleared.
        mFragments.dispatchPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchDestroy();
    }
}
