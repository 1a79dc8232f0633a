package com.talvetra.molive.gui.activities.live.component.common.live.call;

/**
 * Asks the room's components whether the background tip may show: an answer of false keeps it
 * hidden.
 */
public class OnCanShowBackgroundTipsCall {
}
