/*
 * Holds the live mode, template mode and connect type a link room is set up with, fixed at
 * construction. LiveConfig returns the same connect type as its link type.
 */
package com.talvetra.molive.connect.common.audience;

import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.livesdk.template.base.ITemplate;

/**
 * What a link room runs as: its live mode, template mode and connect type.
 */
public class ConnectConfig {
    private final ILiveActivity.LiveMode liveMode;
    private final ITemplate.Mode templateMode;
    /**
     * A plain number; no value is checked here.
     */
    private final int connectType;

    public ConnectConfig(ILiveActivity.LiveMode liveMode, ITemplate.Mode templateMode, int connectType) {
        this.liveMode = liveMode;
        this.templateMode = templateMode;
        this.connectType = connectType;
    }

    public ILiveActivity.LiveMode getLiveMode() {
        return liveMode;
    }

    public ITemplate.Mode getTemplateMode() {
        return templateMode;
    }

    public int getConnectType() {
        return connectType;
    }
}
