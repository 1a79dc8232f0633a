package com.talvetra.molive.gui.activities.live.bottommenu.cmpevent;

/**
 * The minimize button of the bottom menu was tapped; a component that handles it answers true.
 */
public class OnMinimizeMenuClickOrderCall {
}
