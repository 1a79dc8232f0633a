package com.talvetra.momo.android.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogUtils {
    private DialogUtils() {
    }

    /** A message with a cancel and a confirm button. */
    public static Dialog createDialog(Context context, CharSequence message, CharSequence cancelText, CharSequence okText,
                                      DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onOk) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(cancelText, onCancel)
                .setPositiveButton(okText, onOk)
                .create();
    }
}
