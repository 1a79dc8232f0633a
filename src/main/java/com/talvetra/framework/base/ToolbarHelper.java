/*
 * Adds and updates items in a Toolbar's menu by id. Each lookup goes through the toolbar's current
 * menu, so items added elsewhere are found too.
 */
package com.talvetra.framework.base;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/** The menu items of a screen's toolbar. */
public class ToolbarHelper {
    private final Toolbar toolbar;

    public ToolbarHelper(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public MenuItem addMenuItem(int id, CharSequence title, int iconRes, MenuItem.OnMenuItemClickListener listener) {
        MenuItem item = toolbar.getMenu().add(0, id, 0, title);
        // An iconRes of 0 means the item has no icon and shows its title instead.
        if (iconRes != 0) {
            item.setIcon(iconRes);
        }
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(listener);
        return item;
    }

    public void setMenuItemTitle(int id, CharSequence title) {
        MenuItem item = toolbar.getMenu().findItem(id);
        if (item != null) {
            item.setTitle(title);
        }
    }

    public void setMenuItemTextColor(int id, int color) {
        MenuItem item = toolbar.getMenu().findItem(id);
        if (item != null) {
            // The color is a span on the title text as it is now. A later setMenuItemTitle
            // replaces it with unstyled text, so call this again after it.
            SpannableString title = new SpannableString(item.getTitle());
            title.setSpan(new ForegroundColorSpan(color), 0, title.length(), 0);
            item.setTitle(title);
        }
    }
}
