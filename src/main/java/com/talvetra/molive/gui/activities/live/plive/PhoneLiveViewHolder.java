package com.talvetra.molive.gui.activities.live.plive;

import android.view.View;
import android.widget.FrameLayout;

import com.talvetra.molive.connect.baseconnect.WaitWindowView;
import com.talvetra.molive.connect.window.WindowContainerView;
import com.talvetra.molive.media.publish.PublishView;
import com.talvetra.molive.sdk.R;

/**
 * The live room screen's views (layout hani_activity_live): the content over the splash, the
 * player's media layout and its controller, the anchor's pusher view, the window container with
 * the linked users' windows and the link wait window.
 */
public class PhoneLiveViewHolder {
    public final FrameLayout rootContentView;
    public final FrameLayout layoutContent;
    public final FrameLayout layoutMedia;
    public final FrameLayout playerControllerLayout;
    public final PublishView publishView;
    public final WindowContainerView windowContainerView;
    public final WaitWindowView waitWindowView;

    public PhoneLiveViewHolder(View root) {
        rootContentView = root.findViewById(R.id.live_root_content);
        layoutContent = root.findViewById(R.id.live_layout_content);
        layoutMedia = root.findViewById(R.id.live_layout_media);
        playerControllerLayout = root.findViewById(R.id.live_player_controller);
        publishView = root.findViewById(R.id.live_publish_view);
        windowContainerView = root.findViewById(R.id.live_window_container);
        waitWindowView = root.findViewById(R.id.live_wait_window);
    }
}
