package com.talvetra.molive.foundation.eventcenter.event;

/**
 * The live was stopped by a call (the room closes its live parts).
 */
public class LiveStopEvent {
}
