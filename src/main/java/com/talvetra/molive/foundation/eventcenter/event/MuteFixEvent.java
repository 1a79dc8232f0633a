package com.talvetra.molive.foundation.eventcenter.event;

/**
 * The linked users' mute states need redrawing.
 */
public class MuteFixEvent {
}
