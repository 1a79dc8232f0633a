package com.talvetra.framework.cement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter over CementModels; a model's layout is its view type. */
public class CementAdapter extends RecyclerView.Adapter<CementViewHolder> {

    public interface IViewHolderCreator<VH extends CementViewHolder> {
        VH create(View view);
    }

    private final List<CementModel<?>> models = new ArrayList<>();

    public void setSections(List<Section> sections) {
        models.clear();
        for (Section section : sections) {
            models.addAll(section.rows());
        }
        notifyDataSetChanged();
    }

    public List<CementModel<?>> getModels() {
        return models;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        return models.get(position).getLayoutRes();
    }

    @NonNull
    @Override
    public CementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        for (CementModel<?> model : models) {
            if (model.getLayoutRes() == viewType) {
                return model.getViewHolderCreator().create(view);
            }
        }
        throw new IllegalStateException("no model for view type " + viewType);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull CementViewHolder holder, int position) {
        ((CementModel) models.get(position)).bindData(holder);
    }
}
