package com.talvetra.framework.cement.event;

import android.view.View;

import androidx.annotation.Nullable;

import com.talvetra.framework.cement.CementModel;
import com.talvetra.framework.cement.CementViewHolder;

/** A click handler for one view of the rows whose holder is of the given class. */
public abstract class ClickEventHook<VH extends CementViewHolder> {
    private final Class<VH> holderClass;

    public ClickEventHook(Class<VH> holderClass) {
        this.holderClass = holderClass;
    }

    public Class<VH> getHolderClass() {
        return holderClass;
    }

    @Nullable
    public abstract View getClickView(VH viewHolder);

    public abstract void onClick(View view, VH viewHolder, int position, CementModel item);
}
