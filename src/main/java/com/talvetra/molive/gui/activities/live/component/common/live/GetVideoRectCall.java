package com.talvetra.molive.gui.activities.live.component.common.live;

/**
 * Asks the room's components where the video shows (a Rect).
 */
public class GetVideoRectCall {
}
