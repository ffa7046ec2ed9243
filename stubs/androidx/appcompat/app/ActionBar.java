// Stand-in for AppCompat's ActionBar: the activity's platform action bar, if its window has one.
package androidx.appcompat.app;

/**
 * A concrete class here; AppCompat's ActionBar is abstract.
 */
public class ActionBar {

    final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    // A window without an action bar (no title, or a no-action-bar theme) has nothing to hide.
    public void hide() {
        if (bar != null) {
            bar.hide();
        }
    }
}
