package com.talvetra.molive.gui.common.view.xptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The XptrFrameLayout of the lists, with the default header and footer (this frame shows its
 * progress through the list itself, so they add nothing).
 */
public class CommonXptrFrameLayout extends XptrFrameLayout {
    public CommonXptrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupDefaultHeader() {
    }

    public void setupDefaultFooter() {
    }

    public void initRefreshView() {
    }

    public void initLoadMoreView() {
    }
}
