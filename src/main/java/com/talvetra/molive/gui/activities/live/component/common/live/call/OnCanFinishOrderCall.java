package com.talvetra.molive.gui.activities.live.component.common.live.call;

/**
 * Asks the room's components whether the room may finish: an answer of false holds it open (that
 * component shows its own way out).
 */
public class OnCanFinishOrderCall {
}
