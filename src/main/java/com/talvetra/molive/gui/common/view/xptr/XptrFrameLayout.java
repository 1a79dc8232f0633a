/*
 * Starts refresh and load-more callbacks from drags and scrolls without consuming either; the
 * refreshing and loadingMore flags block repeats until the matching complete call clears them.
 */
package com.talvetra.molive.gui.common.view.xptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A pull-to-refresh frame around a list: pulling down at the top of the list starts a refresh,
 * scrolling to its end starts a load-more (while enabled); each runs until its complete call.
 */
public class XptrFrameLayout extends FrameLayout {
    /**
     * Drag in pixels past the down point needed to start a refresh.
     */
    private static final int PULL_DISTANCE = 100;
    private XptrEventHandler handler;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public XptrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(XptrEventHandler handler) {
        this.handler = handler;
    }

    public void setEnabledLoadMore(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView list, int dx, int dy) {
                    // dy above 0 with no room left below means the list reached its end; the flag
                    // then stops each later scroll event from firing again.
                    if (dy > 0 && !list.canScrollVertically(1) && loadMoreEnabled && !loadingMore && handler != null) {
                        loadingMore = true;
                        handler.onLoadMoreBegin(XptrFrameLayout.this);
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && event.getY() - downY > PULL_DISTANCE
                && !refreshing && handler != null && getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1)) {
            // Down at y 200 then a move to 310 gives 110, over 100, so with the first child at its
            // top and no refresh running, one starts here.
            refreshing = true;
            handler.onRefreshBegin(this);
        }
        // Returning false leaves every event to the children, so the list still scrolls while the
        // pull is detected.
        return false;
    }
}
