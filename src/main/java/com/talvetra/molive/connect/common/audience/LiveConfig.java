package com.talvetra.molive.connect.common.audience;

import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.livesdk.template.base.ITemplate;

/**
 * A link presenter's room config: live mode, template mode and link (connect) type.
 */
public class LiveConfig extends ConnectConfig {
    public LiveConfig(ILiveActivity.LiveMode liveMode, ITemplate.Mode templateMode, int linkType) {
        super(liveMode, templateMode, linkType);
    }

    public int getLinkType() {
        return getConnectType();
    }
}
