package com.talvetra.molive.livesdk.core;

import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.livesdk.config.LiveConfig;

/**
 * A room's template config with the business (connect) type it serves.
 */
public class BaseTemplate extends LiveConfig {
    private int businessType;

    public BaseTemplate(ILiveActivity liveActivity) {
        super(liveActivity);
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getBusinessType() {
        return businessType;
    }
}
