// Stand-in for Material's NavigationView: the drawer's menu, a column of rows that report the tapped item.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {
    /** Told of the menu item that was tapped. */
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public Menu getMenu() {
        return menu;
    }

    /** Adds the menu resource's items, one row each. */
    public void inflateMenu(int menuRes) {
        // Each call adds a row for every item now in the menu, so items from an earlier call get a
        // second row, and later edits to getMenu change no rows, unlike Material's
        // presenter-backed list.
        new MenuInflater(getContext()).inflate(menuRes, menu);
        float density = getResources().getDisplayMetrics().density;
        for (int n = 0; n < menu.size(); n++) {
            final MenuItem item = menu.getItem(n);
            TextView row = new TextView(getContext());
            row.setTag(item);
            row.setText(item.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight((int) (48 * density));
            row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            row.setCompoundDrawablePadding((int) (32 * density));
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called with no null check, unlike Material, which skips it
                    // when none is set.
                    listener.onNavigationItemSelected(item);
                }
            });
            addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
