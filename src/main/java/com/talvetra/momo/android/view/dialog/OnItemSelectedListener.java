/*
 * The callback of ListSelectDialog; it receives the zero-based position of the tapped row.
 */
package com.talvetra.momo.android.view.dialog;

public interface OnItemSelectedListener {
    void onItemSelected(int which);
}
