/*
 * Adds a ProgressDialog to the task: onPreTask shows it and ties its cancel to the task, and
 * onTaskFinish dismisses it. The one-argument constructor shows an empty message.
 */
package com.talvetra.framework.task;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A task that shows a progress dialog with getDispalyMessage() while it runs; cancelling the
 * dialog cancels the task.
 */
public abstract class BaseDialogTask<Params, Progress, Result> extends ActivityTask<Params, Progress, Result> {
    private final String message;
    protected ProgressDialog progressDialog;

    public BaseDialogTask(Activity activity) {
        this(activity, "");
    }

    public BaseDialogTask(Activity activity, String message) {
        super(activity);
        this.message = message;
    }

    protected String getDispalyMessage() {
        return message;
    }

    @Override
    protected void onPreTask() {
        // No dialog is shown for a missing or finishing activity. progressDialog then stays null,
        // which onTaskFinish checks for.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getDispalyMessage());
        progressDialog.setOnCancelListener(dialog -> cancel(true));
        progressDialog.show();
    }

    @Override
    protected void onTaskFinish() {
        // isShowing keeps a dialog that is already closed, for example by the user's cancel, from
        // being dismissed again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
