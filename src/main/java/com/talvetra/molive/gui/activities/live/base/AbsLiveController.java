package com.talvetra.molive.gui.activities.live.base;

import android.app.Activity;

import com.talvetra.molive.common.component.common.AbsComponent;
import com.talvetra.molive.common.component.common.IView;
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder;

import java.util.EnumMap;
import java.util.Map;

/**
 * The controller of one kind of live room: started on the room's views, it builds the room's
 * components under helperComponent, which it attaches and detaches with itself.
 */
public abstract class AbsLiveController {
    /** The room methods whose handling order a controller can set. */
    public enum Method {
        onCanActivityFinish
    }

    protected final ILiveActivity mLiveActivity;
    protected final AbsComponent<IView> helperComponent;
    protected PhoneLiveViewHolder mPhoneLiveViewHolder;
    private final Map<Method, Integer> methodPriorities = new EnumMap<>(Method.class);

    public AbsLiveController(ILiveActivity liveActivity) {
        this.mLiveActivity = liveActivity;
        this.helperComponent = new AbsComponent<IView>(liveActivity.getNomalActivity(), null) {
        };
    }

    public ILiveActivity getLiveActivity() {
        return mLiveActivity;
    }

    public AbsComponent<IView> getHelperComponent() {
        return helperComponent;
    }

    public Activity getNomalActivity() {
        return mLiveActivity.getNomalActivity();
    }

    public LiveData getLiveData() {
        return mLiveActivity.getLiveData();
    }

    /** The room's screen came to the front. */
    public void onActivityResume() {
    }

    /** The room's screen went out of the front. */
    public void onActivityPause() {
    }

    /** The room's settings were loaded. */
    public void onInitSettings() {
    }

    public void setMethodPriority(Method method, int priority) {
        methodPriorities.put(method, priority);
    }

    /** The priority set for the method, 0 when none was. */
    public int getMethodPriority(Method method) {
        Integer priority = methodPriorities.get(method);
        return priority == null ? 0 : priority;
    }

    /** Builds the room's components on its views and attaches them. */
    public abstract void start(PhoneLiveViewHolder viewHolder);

    /** Detaches the room's components. */
    public abstract void stop();
}
