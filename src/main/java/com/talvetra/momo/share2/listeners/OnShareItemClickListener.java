package com.talvetra.momo.share2.listeners;

import android.view.View;

/** Hears a click on a share board cell: its key, its view and its label's string resource id. */
public interface OnShareItemClickListener {
    void onItemClick(String itemId, View view, int keyId);
}
