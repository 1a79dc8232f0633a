package com.talvetra.molive.gui.activities.live.component.videoanchorconnectmanager;

import android.app.Activity;

import com.talvetra.molive.common.component.common.AbsComponent;

/**
 * The room MC's video link management, attached for the MC only.
 */
public class VideoAnchorConnectComponent extends AbsComponent<VideoAnchorConnectView> {
    public VideoAnchorConnectComponent(Activity activity, VideoAnchorConnectView view) {
        super(activity, view);
    }
}
