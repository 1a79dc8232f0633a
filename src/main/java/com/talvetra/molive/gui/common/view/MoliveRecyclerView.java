/*
 * Recomputes whether its empty view shows whenever the adapter, the empty view, the auto-show flag
 * or the adapter's data change; the empty view joins this list's parent the first time it must
 * show.
 */
package com.talvetra.molive.gui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows an empty view over itself while its adapter has no items (once
 * auto-show is on).
 */
public class MoliveRecyclerView extends RecyclerView {
    private View emptyView;
    private boolean autoShowEmptyView;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        // Only onChanged is overridden, so the check runs on notifyDataSetChanged, which
        // BaseRecyclerAdapter sends for each change.
        @Override
        public void onChanged() {
            updateEmptyView();
        }
    };

    public MoliveRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public void setAutoShowEmptyView(boolean autoShow) {
        this.autoShowEmptyView = autoShow;
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering first keeps a replaced adapter from still triggering checks on this list.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        // Shown only with auto-show on, an adapter set and zero items; a null adapter hides it.
        boolean show = autoShowEmptyView && getAdapter() != null && getAdapter().getItemCount() == 0;
        if (show && emptyView.getParent() == null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).addView(emptyView);
        }
        emptyView.setVisibility(show ? VISIBLE : GONE);
    }
}
