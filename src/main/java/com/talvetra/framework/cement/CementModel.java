package com.talvetra.framework.cement;

/** One row of a CementAdapter: its layout, how to make its holder, and how to bind it. */
public abstract class CementModel<VH extends CementViewHolder> {
    private long id;

    public abstract int getLayoutRes();

    public abstract CementAdapter.IViewHolderCreator<VH> getViewHolderCreator();

    public void bindData(VH holder) {
    }

    protected void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
