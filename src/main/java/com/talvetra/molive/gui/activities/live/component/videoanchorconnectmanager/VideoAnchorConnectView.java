package com.talvetra.molive.gui.activities.live.component.videoanchorconnectmanager;

import com.talvetra.molive.common.component.common.IView;

/**
 * The MC's video link management view (the link queue the room's MC handles).
 */
public class VideoAnchorConnectView implements IView {
}
