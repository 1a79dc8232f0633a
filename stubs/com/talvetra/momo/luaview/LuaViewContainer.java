package com.talvetra.momo.luaview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Lua page engine's embeddable page view (the engine is not rebuilt): it shows
 * the script url in place of the page the script would draw, and empties itself when destroyed.
 */
public class LuaViewContainer extends FrameLayout {
    private String url;

    public LuaViewContainer(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        this.url = url;
        removeAllViews();
        TextView page = new TextView(getContext());
        page.setText(url);
        addView(page);
    }

    public String getUrl() {
        return url;
    }

    public void destroy() {
        removeAllViews();
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }
}
