// Stand-in for androidx.fragment's BackStackRecord (b.l.a.a): a transaction on one fragment manager.
package b.l.a;

public class a extends s {

    public final k mManager;

    public a(k manager) {
        mManager = manager;
    }

    // commitNow(): runs the operations in order.
    public void h() {
        for (s.a op : mOps) {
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
