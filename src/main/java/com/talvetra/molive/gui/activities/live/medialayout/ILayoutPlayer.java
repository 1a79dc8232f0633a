package com.talvetra.molive.gui.activities.live.medialayout;

/**
 * A player as the room's media layout sees it: the size of the video it shows.
 */
public interface ILayoutPlayer {
    int getVideoWidth();

    int getVideoHeight();
}
