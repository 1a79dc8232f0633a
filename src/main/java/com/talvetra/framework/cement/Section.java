package com.talvetra.framework.cement;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** A run of rows: an optional header, its models, an optional footer (shown when there are no models too). */
public class Section {
    @Nullable
    private final CementModel<?> header;
    @Nullable
    private final CementModel<?> emptyModel;
    @Nullable
    private final CementModel<?> footer;
    private final List<CementModel<?>> models = new ArrayList<>();

    public Section(@Nullable CementModel<?> header, @Nullable CementModel<?> emptyModel, @Nullable CementModel<?> footer) {
        this.header = header;
        this.emptyModel = emptyModel;
        this.footer = footer;
    }

    public List<CementModel<?>> getModels() {
        return models;
    }

    /** The rows in display order; the empty model stands in for the models when there are none. */
    List<CementModel<?>> rows() {
        List<CementModel<?>> rows = new ArrayList<>();
        if (header != null) {
            rows.add(header);
        }
        if (models.isEmpty() && emptyModel != null) {
            rows.add(emptyModel);
        }
        rows.addAll(models);
        if (footer != null) {
            rows.add(footer);
        }
        return rows;
    }
}
