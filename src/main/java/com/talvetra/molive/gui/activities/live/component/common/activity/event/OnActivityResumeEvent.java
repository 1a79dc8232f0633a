package com.talvetra.molive.gui.activities.live.component.common.activity.event;

/**
 * The room's activity was resumed.
 */
public class OnActivityResumeEvent {
}
