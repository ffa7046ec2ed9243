// Stand-in for androidx's DrawerLayout: a FrameLayout whose children on the left or right edge (layout_gravity start/end/left/right) are drawers, hidden until opened.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Drawers start closed.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (edgeOf(child) != 0) {
                child.setVisibility(View.GONE);
            }
        }
    }

    public boolean isDrawerOpen(int gravity) {
        // With no drawer on that edge this throws NullPointerException; DrawerLayout returns
        // false.
        return findDrawer(gravity).getVisibility() == View.VISIBLE;
    }

    public void closeDrawer(int gravity) {
        findDrawer(gravity).setVisibility(View.GONE);
    }

    public void openDrawer(int gravity) {
        // A missing drawer gives NullPointerException here; DrawerLayout throws
        // IllegalArgumentException.
        View drawer = findDrawer(gravity);
        // The drawer appears at once, with no slide or scrim as in DrawerLayout.
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
    }

    // The child on the given edge (Gravity.START/END/LEFT/RIGHT, resolved for the layout direction).
    View findDrawer(int gravity) {
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (edgeOf(child) == edge) {
                return child;
            }
        }
        return null;
    }

    // Gravity.LEFT or Gravity.RIGHT for a drawer child, 0 for content.
    int edgeOf(View child) {
        int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return edge == Gravity.LEFT || edge == Gravity.RIGHT ? edge : 0;
    }
}
