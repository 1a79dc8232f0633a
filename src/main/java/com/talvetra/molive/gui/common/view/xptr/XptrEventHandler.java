package com.talvetra.molive.gui.common.view.xptr;

/**
 * Hears a pull to refresh and a scroll to the end of the list (load more).
 */
public class XptrEventHandler {
    public void onRefreshBegin(XptrFrameLayout frame) {
    }

    public void onLoadMoreBegin(XptrFrameLayout frame) {
    }
}
