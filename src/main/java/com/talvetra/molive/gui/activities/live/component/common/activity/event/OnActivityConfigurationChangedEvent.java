package com.talvetra.molive.gui.activities.live.component.common.activity.event;

/**
 * The room's activity configuration changed.
 */
public class OnActivityConfigurationChangedEvent {
}
