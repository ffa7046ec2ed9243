// Stand-in for androidx.fragment's FragmentManagerImpl: creates an added fragment, puts its view into the container view, resumes it while the activity is resumed, and detaches it from the activity when that is destroyed.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public class FragmentManagerImpl extends FragmentManager {

    public final FragmentActivity mHost;
    // added and not removed, detached ones too
    public final ArrayList<Fragment> mActive = new ArrayList<>();
    public boolean mResumed;

    FragmentManagerImpl(FragmentActivity host) {
        mHost = host;
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        // A null tag throws NullPointerException here; FragmentManager returns null.
        for (int i = mActive.size() - 1; i >= 0; i--) {
            Fragment f = mActive.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    void addFragment(Fragment f, int enterAnim) {
        f.mFragmentManager = this;
        f.mHost = mHost;
        f.mDetached = false;
        // A fragment added twice is listed twice here; FragmentManager throws
        // IllegalStateException for it.
        mActive.add(f);
        f.onCreate(null);
        createView(f, enterAnim);
    }

    void removeFragment(Fragment f, int exitAnim) {
        if (!f.mDetached) {
            destroyView(f, exitAnim);
        }
        mActive.remove(f);
    }

    void detachFragment(Fragment f, int exitAnim) {
        if (!f.mDetached) {
            f.mDetached = true;
            destroyView(f, exitAnim);
        }
    }

    void attachFragment(Fragment f, int enterAnim) {
        if (f.mDetached) {
            f.mDetached = false;
            createView(f, enterAnim);
        }
    }

    // onCreateView, into the container, onViewCreated, and onResume if the activity is resumed.
    void createView(Fragment f, int enterAnim) {
        ViewGroup container = (ViewGroup) mHost.findViewById(f.mContainerId);
        View view = f.onCreateView(mHost.getLayoutInflater(), container, null);
        f.mView = view;
        // A null view from onCreateView makes addView throw here; FragmentManager leaves a
        // fragment without a view out of the container.
        container.addView(view);
        if (enterAnim != 0) {
            view.startAnimation(AnimationUtils.loadAnimation(mHost, enterAnim));
        }
        f.onViewCreated(view, null);
        if (mResumed) {
            f.mResumed = true;
            f.onResume();
        }
    }

    // Takes the view out of its container; with an exit animation the container keeps drawing it until that ends.
    void destroyView(Fragment f, int exitAnim) {
        f.mResumed = false;
        final View view = f.mView;
        f.mView = null;
        final ViewGroup container = (ViewGroup) view.getParent();
        if (exitAnim != 0) {
            Animation animation = AnimationUtils.loadAnimation(mHost, exitAnim);
            container.startViewTransition(view);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    container.endViewTransition(view);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(animation);
        }
        container.removeView(view);
    }

    void dispatchResume() {
        mResumed = true;
        for (Fragment f : mActive) {
            if (!f.mDetached && !f.mResumed) {
                f.mResumed = true;
                f.onResume();
            }
        }
    }

    void dispatchPause() {
        mResumed = false;
        for (Fragment f : mActive) {
            f.mResumed = false;
        }
    }

    // The fragments are destroyed and detached with their activity: getActivity() is then null.
    void dispatchDestroy() {
        mResumed = false;
        // No onDestroy or onDetach is called on the fragments, unlike FragmentManager.
        for (Fragment f : mActive) {
            f.mResumed = false;
            f.mHost = null;
        }
    }
}
