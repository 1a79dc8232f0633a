package com.talvetra.framework.task;

import android.content.Context;

import com.talvetra.http.exception.HttpBaseException;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.mmutil.toast.Toaster;

/** A task whose default error handling logs the error and shows a server's message ("em"). */
public abstract class BaseTask<Params, Progress, Result> extends TaskExecutor.Task<Params, Progress, Result> {
    public BaseTask() {
    }

    public BaseTask(Context context) {
        super(context);
    }

    @Override
    protected void onTaskError(Exception e) {
        Log4Android.getInstance().error(e);
        if (e instanceof HttpBaseException) {
            Toaster.show(e.getMessage());
        }
    }
}
