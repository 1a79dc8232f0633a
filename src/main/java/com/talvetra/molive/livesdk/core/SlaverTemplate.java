/*
 * Adds nothing to BaseTemplate; it only passes the live screen on.
 */
package com.talvetra.molive.livesdk.core;

import com.talvetra.molive.gui.activities.live.base.ILiveActivity;

/**
 * A viewer's (slaver's) template config.
 */
public class SlaverTemplate extends BaseTemplate {
    public SlaverTemplate(ILiveActivity liveActivity) {
        super(liveActivity);
    }
}
