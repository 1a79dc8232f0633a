package com.talvetra.molive.connect.common.audience;

import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.gui.activities.live.base.LiveData;

/**
 * Makes the controller of one viewer room mode, when the room's profile matches that mode.
 */
public abstract class BaseAudienceControllerFactory<T extends BaseAudienceController> {
    protected final AudienceModeListener listener;
    protected LiveData liveData;

    public BaseAudienceControllerFactory(AudienceModeListener listener) {
        this.listener = listener;
    }

    public void setLiveData(LiveData liveData) {
        this.liveData = liveData;
    }

    /** The matching controller for the room, handed to the listener too; null when the profile does not match. */
    public BaseAudienceController judge(ILiveActivity activity) {
        setLiveData(activity.getLiveData());
        BaseAudienceController controller = isMatchingProfile() ? createBaseController(activity) : null;
        if (controller != null) {
            listener.onModeJudged(controller);
        }
        return controller;
    }

    public abstract T createController(ILiveActivity activity);

    public abstract BaseAudienceController createBaseController(ILiveActivity activity);

    public abstract ILiveActivity.LiveMode getLiveMode();

    public abstract boolean isMatchingProfile();
}
