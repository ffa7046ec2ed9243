// Stand-in for androidx.fragment's BackStackRecord: a transaction on one fragment manager.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {

    public final FragmentManagerImpl mManager;

    public BackStackRecord(FragmentManagerImpl manager) {
        mManager = manager;
    }

    // Runs the operations in order.
    public void commitNow() {
        for (Op op : mOps) {
            // Other commands, such as 2 replace, 4 hide or 5 show, are skipped here;
            // BackStackRecord runs them.
            switch (op.mCmd) {
                case 1:
                    mManager.addFragment(op.mFragment, op.mEnterAnim);
                    break;
                case 3:
                    mManager.removeFragment(op.mFragment, op.mExitAnim);
                    break;
                case 6:
                    mManager.detachFragment(op.mFragment, op.mExitAnim);
                    break;
                case 7:
                    mManager.attachFragment(op.mFragment, op.mEnterAnim);
                    break;
            }
        }
        mOps.clear();
    }
}
