/*
 * Shows a flat list of rows. setSections expands each Section into its rows in data, addDataList
 * appends more, and footers always come after data. Each model's layout resource serves as its
 * view type, and a holder is built by the creator of the first model with that layout. Click hooks
 * are attached once, when a holder is created. A click then finds its row from the holder's
 * adapter position at that moment.
 */
package com.talvetra.framework.cement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.framework.cement.event.ClickEventHook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A RecyclerView adapter over CementModels (data rows, then footers); a model's layout is its view type. */
public class CementAdapter extends RecyclerView.Adapter<CementViewHolder> {

    public interface IViewHolderCreator<VH extends CementViewHolder> {
        VH create(View view);
    }

    private final List<CementModel<?>> data = new ArrayList<>();
    private final List<CementModel<?>> footers = new ArrayList<>();
    private final List<ClickEventHook<?>> eventHooks = new ArrayList<>();

    /**
     * Replaces all data rows with the sections' rows in order and keeps the footers.
     */
    public void setSections(List<Section> sections) {
        data.clear();
        for (Section section : sections) {
            data.addAll(section.rows());
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addDataList(Collection<? extends CementModel> models) {
        for (CementModel<?> model : models) {
            data.add(model);
        }
        notifyDataSetChanged();
    }

    public void addFooter(CementModel<?> footer) {
        // Duplicates are judged by equals, so adding the same footer twice adds only one row.
        if (!footers.contains(footer)) {
            footers.add(footer);
            notifyDataSetChanged();
        }
    }

    public void removeFooter(CementModel<?> footer) {
        if (footers.remove(footer)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Only holders created after this call get the hook; existing holders are not touched.
     */
    public void addEventHook(ClickEventHook<?> hook) {
        eventHooks.add(hook);
    }

    public List<CementModel<?>> getModels() {
        List<CementModel<?>> models = new ArrayList<>(data);
        models.addAll(footers);
        return models;
    }

    private CementModel<?> getModel(int position) {
        // For 3 data rows and 2 footers, position 4 gives footers.get(1).
        return position < data.size() ? data.get(position) : footers.get(position - data.size());
    }

    @Override
    public int getItemCount() {
        return data.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getModel(position).getLayoutRes();
    }

    @NonNull
    @Override
    public CementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Models that share a layout must share a holder type, since only the first match's
        // creator is used.
        for (CementModel<?> model : getModels()) {
            if (model.getLayoutRes() == viewType) {
                CementViewHolder holder = model.getViewHolderCreator().create(view);
                for (ClickEventHook<?> hook : eventHooks) {
                    hook(hook, holder);
                }
                return holder;
            }
        }
        throw new IllegalStateException("no model for view type " + viewType);
    }

    private <VH extends CementViewHolder> void hook(final ClickEventHook<VH> hook, CementViewHolder holder) {
        if (!hook.getHolderClass().isInstance(holder)) {
            return;
        }
        final VH typed = hook.getHolderClass().cast(holder);
        // A null view means the hook has nothing to attach for this holder.
        View view = hook.getClickView(typed);
        if (view != null) {
            view.setOnClickListener(v -> {
                // The position is read at click time, so moves after binding are reflected.
                // NO_POSITION, as for a removed row, skips the click.
                int position = typed.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    hook.onClick(v, typed, position, getModel(position));
                }
            });
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull CementViewHolder holder, int position) {
        ((CementModel) getModel(position)).bindData(holder);
    }
}
