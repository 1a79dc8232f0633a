package com.talvetra.momo.android.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The app's confirm dialog: a message with a cancel and a confirm button. */
public class DialogUtils extends AlertDialog {

    protected DialogUtils(Context context) {
        super(context);
    }

    public static DialogUtils makeConfirm(Context context, CharSequence message, CharSequence cancelText, CharSequence okText,
                                          DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onOk) {
        DialogUtils dialog = new DialogUtils(context);
        dialog.setMessage(message);
        dialog.setButton(BUTTON_NEGATIVE, cancelText, onCancel);
        dialog.setButton(BUTTON_POSITIVE, okText, onOk);
        return dialog;
    }
}
