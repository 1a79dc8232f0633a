package com.talvetra.molive.social.feature.stealkiss;

import android.widget.FrameLayout;

import java.util.List;

/**
 * The steal-kiss play of the pal room: an overlay over the guests' windows for the room's master,
 * started with the kiss bar's avatars.
 */
public interface StealKiss {
    void showOverlay(String masterId, FrameLayout.LayoutParams params);

    void start(List<String> favoriteList, String masterId);

    void stop();

    void release();
}
