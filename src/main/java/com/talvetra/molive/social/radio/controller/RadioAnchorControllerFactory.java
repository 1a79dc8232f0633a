/*
 * Decides whether an anchor's room gets the radio controller. isMatchingProfile checks the live
 * data's link model, and a match yields a RadioAnchorController under the Radio connect and live
 * modes. createBaseController just reuses createController.
 */
package com.talvetra.molive.social.radio.controller;

import com.talvetra.molive.connect.common.anchor.BaseAnchorController;
import com.talvetra.molive.connect.common.anchor.BaseAnchorControllerFactory;
import com.talvetra.molive.connect.common.anchor.ModeJudgerEventListener;
import com.talvetra.molive.connect.constant.ConnectMode;
import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.gui.activities.live.base.LiveData;

/**
 * Picks the radio controller for an anchor's room in a radio link sub-mode (link model 30, the
 * multi-seat link, or 31, the auction).
 */
public class RadioAnchorControllerFactory extends BaseAnchorControllerFactory<RadioAnchorController> {
    public RadioAnchorControllerFactory(ModeJudgerEventListener listener) {
        super(listener);
    }

    @Override
    public ConnectMode getConnectMode() {
        return ConnectMode.Radio;
    }

    @Override
    public RadioAnchorController createController(ILiveActivity activity) {
        return new RadioAnchorController(activity);
    }

    @Override
    public BaseAnchorController createBaseController(ILiveActivity activity) {
        return createController(activity);
    }

    @Override
    public ILiveActivity.LiveMode getLiveMode() {
        return ILiveActivity.LiveMode.Radio;
    }

    @Override
    public boolean isMatchingProfile() {
        // Passes the base factory's liveData to the static check below.
        return isRadioRoom(liveData);
    }

    static boolean isRadioRoom(LiveData liveData) {
        // A null live data or profile gives false rather than failing. Otherwise only link_model
        // 30 or 31 matches, so a profile with 31 yields true and one with 29 or 32 yields false.
        return liveData != null && liveData.getProfile() != null
                && (liveData.getProfile().link_model == 30 || liveData.getProfile().link_model == 31);
    }
}
