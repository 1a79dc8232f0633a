package com.talvetra.framework.task;

import android.app.Activity;

/** A task run for a screen, which it keeps in activity. */
public abstract class ActivityTask<Params, Progress, Result> extends BaseTask<Params, Progress, Result> {
    protected Activity activity;

    public ActivityTask(Activity activity) {
        super(activity);
        this.activity = activity;
    }
}
