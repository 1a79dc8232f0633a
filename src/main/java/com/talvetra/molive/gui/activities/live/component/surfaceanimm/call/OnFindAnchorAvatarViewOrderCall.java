package com.talvetra.molive.gui.activities.live.component.surfaceanimm.call;

/**
 * Asks the room's components for the view of the anchor's avatar (an animation's target).
 */
public class OnFindAnchorAvatarViewOrderCall {
}
