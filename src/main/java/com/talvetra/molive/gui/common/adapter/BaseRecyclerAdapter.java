/*
 * Keeps its own item list, which the change methods edit before calling notifyDataSetChanged;
 * subclasses supply the view holders and binding.
 */
package com.talvetra.molive.gui.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items; every change refreshes the whole list.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<T> items = new ArrayList<>();

    /**
     * Returns the live backing list, so edits made through it skip the notify call.
     */
    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        // Out-of-range positions, such as -1 or size, give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void replaceAll(List<T> list) {
        // Passing getItems() back would otherwise clear the source before copying it and leave the
        // adapter empty; a null list just clears.
        if (list != items) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
