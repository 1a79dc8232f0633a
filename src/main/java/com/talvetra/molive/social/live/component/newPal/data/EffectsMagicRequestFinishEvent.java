package com.talvetra.molive.social.live.component.newPal.data;

/**
 * The magic effects' request finished (the room's main window is free again).
 */
public class EffectsMagicRequestFinishEvent {
}
