/*
 * Starts and stops a viewer's room controller. start stores the view holder, takes the player that
 * PlayerManager holds for the room's id, makes the status holder, then has the subclass attach its
 * components to that player and the window container, and only then attaches the helper component.
 * stop runs the subclass's onStop first and detaches the helper last.
 */
package com.talvetra.molive.connect.common.audience;

import com.talvetra.molive.connect.common.connect.StatusHolder;
import com.talvetra.molive.connect.window.WindowContainerView;
import com.talvetra.molive.gui.activities.live.base.AbsLiveController;
import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.gui.activities.live.player.DecoratePlayer;
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder;
import com.talvetra.molive.media.player.PlayerManager;

/**
 * The controller of a viewer's room: it attaches its components on the room's player (the one
 * already playing this room, if any) and window container.
 */
public abstract class BaseAudienceController extends AbsLiveController {
    protected DecoratePlayer mPlayer;
    protected StatusHolder mStatusHolder;

    public BaseAudienceController(ILiveActivity liveActivity) {
        super(liveActivity);
    }

    @Override
    public void start(PhoneLiveViewHolder viewHolder) {
        mPhoneLiveViewHolder = viewHolder;
        mPlayer = PlayerManager.getInstance().getPlayer(mLiveActivity.getLiveData().getRoomId());
        // The status holder is made before attachComponents, so subclasses can use mStatusHolder
        // while attaching.
        mStatusHolder = createStatusHolder();
        attachComponents(mPlayer, viewHolder.windowContainerView);
        helperComponent.attach();
    }

    @Override
    public void stop() {
        // The subclass stops while the helper component is still attached.
        onStop();
        helperComponent.detach();
    }

    protected abstract StatusHolder createStatusHolder();

    protected abstract void onStop();

    protected abstract void attachComponents(DecoratePlayer player, WindowContainerView windowContainerView);
}
