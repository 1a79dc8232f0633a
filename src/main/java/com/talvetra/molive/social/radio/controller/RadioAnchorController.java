/*
 * Sets up the anchor side of a radio room. setupViews builds the background helper and attaches a
 * RadioLinkComponent, over a BuzView of the room's screen, as a child of helperComponent. onFinish
 * and onActivityResume then pass on to that helper, so setupViews must run before either of them.
 */
package com.talvetra.molive.social.radio.controller;

import com.talvetra.molive.connect.common.anchor.BaseAnchorController;
import com.talvetra.molive.connect.window.WindowContainerView;
import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.media.publish.PublishView;
import com.talvetra.molive.social.radio.base.RadioBackgroundHelper;
import com.talvetra.molive.social.radio.component.buz.anchor.RadioLinkComponent;
import com.talvetra.molive.social.radio.component.buz.view.BuzView;

/**
 * The controller of the radio room an anchor publishes: the link sub-mode component on the room's
 * views and the background tips while the room plays on behind other apps.
 */
public class RadioAnchorController extends BaseAnchorController {
    private BackgroundHelper backgroundHelper;

    public RadioAnchorController(ILiveActivity liveActivity) {
        super(liveActivity);
    }

    @Override
    protected void setupViews(PublishView publishView, WindowContainerView windowContainerView) {
        backgroundHelper = new BackgroundHelper(mLiveActivity);
        // The BuzView made here wraps the room's view holder and goes straight to the component;
        // the controller keeps no reference to it.
        helperComponent.attachChild(new RadioLinkComponent(getNomalActivity(), new BuzView(mPhoneLiveViewHolder)));
    }

    @Override
    protected void onFinish() {
        backgroundHelper.releaseResources();
    }

    @Override
    public void onActivityResume() {
        backgroundHelper.onActivityResume();
    }

    private static class BackgroundHelper extends RadioBackgroundHelper {
        BackgroundHelper(ILiveActivity activity) {
            super(activity);
        }

        /**
         * Declaring the override inside this class lets the outer controller call
         * releaseResources. As a protected method of a superclass in another package, it would not
         * be reachable from here otherwise.
         */
        @Override
        protected void releaseResources() {
            super.releaseResources();
        }
    }
}
