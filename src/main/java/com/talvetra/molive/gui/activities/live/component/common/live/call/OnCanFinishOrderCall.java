package com.talvetra.molive.gui.activities.live.component.common.live.call;

/**
 * Asks the room's components whether one of them holds the room open (an answer of true does).
 */
public class OnCanFinishOrderCall {
}
