/*
 * Builds an alert dialog whose only content is a plain text list of the given strings. A tap
 * dismisses the dialog and then passes the tapped position to the one listener set afterwards, if
 * any.
 */
package com.talvetra.momo.android.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** A dialog listing choices; picking one reports its index and closes the dialog. */
public class ListSelectDialog extends AlertDialog {
    /**
     * Null until set; a tap with no listener still dismisses the dialog.
     */
    private OnItemSelectedListener listener;

    public ListSelectDialog(Context context, String[] items) {
        super(context);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is dismissed before the listener runs, so the listener is free to open
            // another dialog.
            dismiss();
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
        setView(list);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
