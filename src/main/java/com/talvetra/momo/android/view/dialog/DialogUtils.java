/*
 * Static factories set the message and buttons, then return the dialog unshown for the caller to
 * show. BUTTON_CONFIRM and BUTTON_CANCEL alias the platform's positive and negative slots.
 */
package com.talvetra.momo.android.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The app's confirm dialog: a message with a cancel and a confirm button. */
public class DialogUtils extends AlertDialog {

    /**
     * Protected, so callers go through the static factories or a subclass.
     */
    protected DialogUtils(Context context) {
        super(context);
    }

    public static DialogUtils makeConfirm(Context context, CharSequence message, CharSequence cancelText, CharSequence okText,
                                          DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onOk) {
        DialogUtils dialog = new DialogUtils(context);
        dialog.setMessage(message);
        // Cancel text goes in the negative slot and ok text in the positive one; with a null
        // listener, as the short makeConfirm passes, the button still dismisses the dialog.
        dialog.setButton(BUTTON_NEGATIVE, cancelText, onCancel);
        dialog.setButton(BUTTON_POSITIVE, okText, onOk);
        return dialog;
    }

    public static final int BUTTON_CONFIRM = BUTTON_POSITIVE;
    public static final int BUTTON_CANCEL = BUTTON_NEGATIVE;

    /** A message with one confirm button. */
    public static DialogUtils makeSingleButton(Context context, CharSequence message, DialogInterface.OnClickListener onOk) {
        DialogUtils dialog = new DialogUtils(context);
        dialog.setMessage(message);
        // The label is the platform's own OK string, read through the given context.
        dialog.setButton(BUTTON_CONFIRM, context.getString(android.R.string.ok), onOk);
        return dialog;
    }

    /** A message with "取消" and "确认". */
    public static DialogUtils makeConfirm(Context context, CharSequence message, DialogInterface.OnClickListener onOk) {
        return makeConfirm(context, message, "取消", "确认", null, onOk);
    }

    public void setButton(int whichButton, int textRes, DialogInterface.OnClickListener listener) {
        setButton(whichButton, getContext().getString(textRes), listener);
    }

    /** The view is the dialog's content between its title and buttons. */
    @Override
    public void setContentView(View view) {
        // Uses setView rather than the window-level setContentView, so the alert layout with its
        // buttons is kept.
        setView(view);
    }

    public void closeSoftInput() {
        View focus = getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so the call is
        // skipped.
        if (focus != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
