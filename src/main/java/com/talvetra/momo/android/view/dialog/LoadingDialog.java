/*
 * Shows a spinner beside a message in one padded horizontal row. One constructor also ties
 * cancelling the dialog to cancelling a background task, and setMessage swaps the text while the
 * dialog is up.
 */
package com.talvetra.momo.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvetra.mmutil.task.TaskExecutor;

/** A progress dialog with a message. */
public class LoadingDialog extends Dialog {
    private final TextView text;


    public LoadingDialog(Context context, CharSequence message) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16 dp to pixels: at density 2.0 this gives 32 px, and the cast drops any
        // fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        text = new TextView(context);
        text.setText(message);
        // Only left padding, which spaces the text from the spinner.
        text.setPadding(padding, 0, 0, 0);
        content.addView(text);
        setContentView(content);
    }

    /** Cancelling the dialog cancels the task it waits for. */
    public LoadingDialog(Context context, CharSequence message, final TaskExecutor.Task<?, ?, ?> task) {
        this(context, message);
        // Runs on cancel, such as the back key, but not on a plain dismiss(), so closing the
        // dialog in code leaves the task running.
        setOnCancelListener(dialog -> task.cancel(true));
    }

    public void setMessage(CharSequence message) {
        text.setText(message);
    }
}
