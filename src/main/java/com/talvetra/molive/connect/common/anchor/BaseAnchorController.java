package com.talvetra.molive.connect.common.anchor;

import com.talvetra.molive.connect.window.WindowContainerView;
import com.talvetra.molive.gui.activities.live.base.AbsLiveController;
import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder;
import com.talvetra.molive.media.publish.PublishView;

/**
 * The controller of the room an anchor publishes: it sets up its components on the room's pusher
 * view and window container, then attaches them.
 */
public abstract class BaseAnchorController extends AbsLiveController {

    public BaseAnchorController(ILiveActivity liveActivity) {
        super(liveActivity);
    }

    @Override
    public void start(PhoneLiveViewHolder viewHolder) {
        mPhoneLiveViewHolder = viewHolder;
        setupViews(viewHolder.publishView, viewHolder.windowContainerView);
        helperComponent.attach();
    }

    @Override
    public void stop() {
        onFinish();
        helperComponent.detach();
    }

    protected abstract void setupViews(PublishView publishView, WindowContainerView windowContainerView);

    protected abstract void onFinish();
}
