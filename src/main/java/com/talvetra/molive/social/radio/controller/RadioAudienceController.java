package com.talvetra.molive.social.radio.controller;

import com.talvetra.molive.bridge.BridgeManager;
import com.talvetra.molive.bridge.NotificationBridger;
import com.talvetra.molive.connect.common.connect.StatusHolder;
import com.talvetra.molive.connect.window.WindowContainerView;
import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.gui.activities.live.player.DecoratePlayer;
import com.talvetra.molive.social.radio.base.AudioAudienceConnectController;
import com.talvetra.molive.social.radio.component.buz.audience.AudioBuzComponent;
import com.talvetra.molive.social.radio.component.buz.view.AudioBuzView;

/**
 * The controller of a viewer's radio room: the room's radio player, the link sub-mode component and
 * the background tips while the room plays on behind other apps (their notification goes with the
 * room).
 */
public class RadioAudienceController extends AudioAudienceConnectController {
    public RadioAudienceController(ILiveActivity liveActivity) {
        super(liveActivity);
    }

    @Override
    protected StatusHolder getStatusHolder() {
        return mStatusHolder;
    }

    @Override
    protected void attachComponents(DecoratePlayer player, WindowContainerView windowContainerView) {
        super.attachComponents(player, windowContainerView);
        helperComponent.attachChild(new AudioBuzComponent(getNomalActivity(), new AudioBuzView(mLiveActivity, mPhoneLiveViewHolder, radioPlayer)));
        backgroundStatusSubscriber.register();
    }

    @Override
    protected void onStop() {
        backgroundStatusSubscriber.unregister();
        BridgeManager.obtianBridger(NotificationBridger.class).cancleRadioNotification();
        super.onStop();
    }
}
