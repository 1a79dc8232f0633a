package com.talvetra.molive.connect.common.audience;

import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.livesdk.template.base.ITemplate;

/**
 * What a viewer's link room runs as: live mode, template mode and business (connect) type (the
 * link model it is given is not kept: nothing in this part asks for it).
 */
public class AudienceConfig extends ConnectConfig {
    public AudienceConfig(ILiveActivity.LiveMode liveMode, ITemplate.Mode templateMode, int businessType, int linkModel) {
        super(liveMode, templateMode, businessType);
    }

    public int getBusinessType() {
        return getConnectType();
    }
}
