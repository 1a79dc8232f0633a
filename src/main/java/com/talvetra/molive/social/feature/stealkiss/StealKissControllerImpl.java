/*
 * Keeps one lazily created TextView overlay inside the holder's window container. showOverlay
 * shows the master id, and start shows the id followed by the favorite list. stop takes the
 * overlay out of the container but keeps the instance for reuse. release also drops the instance,
 * so the next call builds a new TextView.
 */
package com.talvetra.molive.social.feature.stealkiss;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder;

import java.util.List;

/**
 * Shows the steal-kiss overlay in the room's window container: the master's id, then the kiss
 * bar's avatars while the play runs.
 */
public class StealKissControllerImpl implements StealKiss {
    private final PhoneLiveViewHolder holder;
    private TextView overlay;

    public StealKissControllerImpl(PhoneLiveViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The overlay is created once and re-added after stop. On its first add with null params it
     * fills the width and wraps its height. Once it is attached, null params keep its current
     * layout.
     */
    private TextView overlay(FrameLayout.LayoutParams params) {
        if (overlay == null) {
            overlay = new TextView(holder.windowContainerView.getContext());
        }
        if (overlay.getParent() == null) {
            holder.windowContainerView.addView(overlay, params != null ? params
                    : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        } else if (params != null) {
            overlay.setLayoutParams(params);
        }
        return overlay;
    }

    @Override
    public void showOverlay(String masterId, FrameLayout.LayoutParams params) {
        overlay(params).setText(masterId);
    }

    @Override
    public void start(List<String> favoriteList, String masterId) {
        // For example, master "m" with favorites ["a","b"] shows "m: a,b", and an empty list shows
        // "m: ".
        overlay(null).setText(masterId + ": " + TextUtils.join(",", favoriteList));
    }

    @Override
    public void stop() {
        // The parent check makes stop harmless to call twice or before any show.
        if (overlay != null && overlay.getParent() != null) {
            holder.windowContainerView.removeView(overlay);
        }
    }

    @Override
    public void release() {
        stop();
        // Clearing the field after stop means no detached view is kept, and the next show builds a
        // fresh overlay.
        overlay = null;
    }
}
