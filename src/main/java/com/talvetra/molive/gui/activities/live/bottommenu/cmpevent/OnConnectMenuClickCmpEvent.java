package com.talvetra.molive.gui.activities.live.bottommenu.cmpevent;

/**
 * The connect button of the bottom menu was tapped.
 */
public class OnConnectMenuClickCmpEvent {
}
