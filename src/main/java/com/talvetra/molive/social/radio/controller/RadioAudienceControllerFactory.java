/*
 * Supplies the base audience factory with a RadioAudienceController for a viewer's room, the Radio
 * live mode it runs in, and the test that decides when it applies.
 */
package com.talvetra.molive.social.radio.controller;

import com.talvetra.molive.connect.common.audience.AudienceModeListener;
import com.talvetra.molive.connect.common.audience.BaseAudienceController;
import com.talvetra.molive.connect.common.audience.BaseAudienceControllerFactory;
import com.talvetra.molive.gui.activities.live.base.ILiveActivity;

/**
 * Picks the radio controller for a viewer's room in a radio link sub-mode (link model 30 or 31).
 */
public class RadioAudienceControllerFactory extends BaseAudienceControllerFactory<RadioAudienceController> {
    /**
     * The listener passes straight to the base factory.
     */
    public RadioAudienceControllerFactory(AudienceModeListener listener) {
        super(listener);
    }

    @Override
    public RadioAudienceController createController(ILiveActivity activity) {
        return new RadioAudienceController(activity);
    }

    @Override
    public BaseAudienceController createBaseController(ILiveActivity activity) {
        // Routes the untyped request through createController, so both paths build the same radio
        // controller.
        return createController(activity);
    }

    @Override
    public ILiveActivity.LiveMode getLiveMode() {
        return ILiveActivity.LiveMode.Radio;
    }

    @Override
    public boolean isMatchingProfile() {
        // Reuses the anchor factory's radio-room test on the inherited room data.
        return RadioAnchorControllerFactory.isRadioRoom(liveData);
    }
}
