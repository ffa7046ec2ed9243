// Stand-in for androidx.fragment's FragmentTransaction: a list of fragment operations to run together.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {

    // An operation: its command (1 add, 3 remove, 6 detach, 7 attach) and fragment.
    public static final class Op {
        public final int mCmd;
        public final Fragment mFragment;
        public int mEnterAnim;
        public int mExitAnim;

        public Op(int cmd, Fragment fragment) {
            mCmd = cmd;
            mFragment = fragment;
        }
    }

    public final ArrayList<Op> mOps = new ArrayList<>();
    public int mEnterAnim;
    public int mExitAnim;
    // reordering allowed; the operations here always run in the order they were added
    public boolean mReorderingAllowed;

    // The operation takes the animations set so far.
    public void addOp(Op op) {
        mOps.add(op);
        op.mEnterAnim = mEnterAnim;
        op.mExitAnim = mExitAnim;
    }

    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        // A changed tag or container id is overwritten here; FragmentTransaction throws
        // IllegalStateException for either.
        fragment.mTag = tag;
        fragment.mContainerId = containerViewId;
        addOp(new Op(opcmd, fragment));
    }

    public void remove(Fragment fragment) {
        addOp(new Op(3, fragment));
    }

    // There is no back stack, so the pop animations are not run.
    public void setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        mEnterAnim = enter;
        mExitAnim = exit;
    }

    public void detach(Fragment fragment) {
        addOp(new Op(6, fragment));
    }
}
