package com.talvetra.molive.gui.common.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The cloud-game rooms' two-button dialog: a title, a message, a cancel and a confirm button.
 */
public class CloudGameErrorDialog {
    public static Dialog create(Context context, String title, String message, String cancel, String confirm,
                                DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onConfirm) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(cancel, onCancel).setPositiveButton(confirm, onConfirm).create();
    }
}
