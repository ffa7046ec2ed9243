// Stand-in for AppCompat's MenuBuilder: the menu type whose overflow items can show icons (the platform activities here hand their own menu, so none reaches them).
package androidx.appcompat.view.menu;

import android.view.Menu;

public abstract class MenuBuilder implements Menu {

    public boolean optionalIconsVisible;

    public void setOptionalIconsVisible(boolean visible) {
        optionalIconsVisible = visible;
    }
}
