package com.talvetra.molive.connect.common.audience;

import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.livesdk.template.base.ITemplate;

/**
 * What a viewer's link room runs as: live mode, template mode, business (connect) type and link model.
 */
public class AudienceConfig extends ConnectConfig {
    private final int linkModel;

    public AudienceConfig(ILiveActivity.LiveMode liveMode, ITemplate.Mode templateMode, int businessType, int linkModel) {
        super(liveMode, templateMode, businessType);
        this.linkModel = linkModel;
    }

    public int getBusinessType() {
        return getConnectType();
    }

    public int getLinkModel() {
        return linkModel;
    }
}
