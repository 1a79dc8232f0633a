package com.talvetra.molive.gui.activities.live.component.common.live.event;

/**
 * The anchor's push started.
 */
public class PublishingSuccessEvent {
}
