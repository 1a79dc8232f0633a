package com.talvetra.framework.task;

import android.content.Context;

import com.talvetra.mmutil.task.TaskExecutor;

/** A task whose errors get the default handling: logged, and a server's message ("em") shown. */
public abstract class BaseTask<Params, Progress, Result> extends TaskExecutor.Task<Params, Progress, Result> {
    public BaseTask() {
    }

    public BaseTask(Context context) {
        super(context);
    }
}
