/*
 * A plain RecyclerView holder, the base type of every CementModel's holder.
 */
package com.talvetra.framework.cement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CementViewHolder extends RecyclerView.ViewHolder {
    public CementViewHolder(View itemView) {
        super(itemView);
    }
}
