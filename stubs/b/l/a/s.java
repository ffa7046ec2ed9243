// Stand-in for androidx.fragment's FragmentTransaction (b.l.a.s): a list of fragment operations to run together.
package b.l.a;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public abstract class s {

    // An operation: its command (1 add, 3 remove, 6 detach, 7 attach) and fragment.
    public static final class a {
        public final int mCmd;
        public final Fragment mFragment;
        public int mEnterAnim;
        public int mExitAnim;

        public a(int cmd, Fragment fragment) {
            mCmd = cmd;
            mFragment = fragment;
        }
    }

    public final ArrayList<a> mOps = new ArrayList<>();
    public int mEnterAnim;
    public int mExitAnim;
    // reordering allowed; the operations here always run in the order they were added
    public boolean p;

    // addOp(op): the operation takes the animations set so far.
    public void b(a op) {
        mOps.add(op);
        op.mEnterAnim = mEnterAnim;
        op.mExitAnim = mExitAnim;
    }

    // doAddOp(containerViewId, fragment, tag, opcmd)
    public void c(int containerViewId, Fragment fragment, String tag, int opcmd) {
        fragment.mTag = tag;
        fragment.mContainerId = containerViewId;
        b(new a(opcmd, fragment));
    }

    // remove(fragment)
    public void d(Fragment fragment) {
        b(new a(3, fragment));
    }

    // setCustomAnimations(enter, exit, popEnter, popExit); there is no back stack, so the pop ones are not run.
    public void e(int enter, int exit, int popEnter, int popExit) {
        mEnterAnim = enter;
        mExitAnim = exit;
    }

    // detach(fragment)
    public void j(Fragment fragment) {
        b(new a(6, fragment));
    }
}
