package com.talvetra.molive.foundation.eventcenter.eventpb;

import com.talvetra.molive.impb.bean.DownProtos;

/**
 * The cloud-game room's windows changed (an IM push).
 */
public class PbCloudGameWindow extends PbBaseEvent<DownProtos.CloudGameWindow> {
    public PbCloudGameWindow(DownProtos.CloudGameWindow msg) {
        super(msg);
    }
}
