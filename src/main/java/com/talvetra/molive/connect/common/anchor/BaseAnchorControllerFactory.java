package com.talvetra.molive.connect.common.anchor;

import com.talvetra.molive.connect.constant.ConnectMode;
import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.gui.activities.live.base.LiveData;

/**
 * Makes the controller of one anchor room mode, when the room's profile matches that mode.
 */
public abstract class BaseAnchorControllerFactory<T extends BaseAnchorController> {
    protected final ModeJudgerEventListener listener;
    protected LiveData liveData;

    public BaseAnchorControllerFactory(ModeJudgerEventListener listener) {
        this.listener = listener;
    }

    public void setLiveData(LiveData liveData) {
        this.liveData = liveData;
    }

    /** The matching controller for the room, handed to the listener too; null when the profile does not match. */
    public BaseAnchorController judge(ILiveActivity activity) {
        setLiveData(activity.getLiveData());
        BaseAnchorController controller = isMatchingProfile() ? createBaseController(activity) : null;
        if (controller != null) {
            listener.onModeJudged(controller);
        }
        return controller;
    }

    public abstract ConnectMode getConnectMode();

    public abstract T createController(ILiveActivity activity);

    public abstract BaseAnchorController createBaseController(ILiveActivity activity);

    public abstract ILiveActivity.LiveMode getLiveMode();

    public abstract boolean isMatchingProfile();
}
