package com.talvetra.molive.social.radio.manager;

import android.app.Activity;

import com.talvetra.molive.common.component.common.AbsComponent;
import com.talvetra.molive.common.component.common.IView;
import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.gui.activities.live.base.LiveData;

/**
 * A part of a radio room's controller beside its components: it reaches the room's screen, its
 * loaded data and its components (through the helper component's dispatcher), and hears the screen
 * come to the front from the controller.
 */
public abstract class RadioManagerBase {
    private final ILiveActivity liveActivity;
    private final AbsComponent<IView> helperComponent;

    public RadioManagerBase(ILiveActivity liveActivity) {
        this.liveActivity = liveActivity;
        this.helperComponent = new AbsComponent<IView>(liveActivity.getNomalActivity(), null) {
        };
    }

    public AbsComponent<IView> getHelperComponent() {
        return helperComponent;
    }

    public Activity getNomalActivity() {
        return liveActivity.getNomalActivity();
    }

    public LiveData getLiveData() {
        return liveActivity.getLiveData();
    }

    public void onActivityResume() {
    }
}
