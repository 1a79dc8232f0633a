/*
 * Connects a list of ItemModels, supplied by subclasses through getModels, to RecyclerView.
 * Positions map to models, model ids become stable item ids, and view types come from the model.
 * Each RecyclerView callback goes through an open hook that forwards to ModelHolder and the bound
 * model. Bound holders are tracked by item id so per-view state can be saved and restored through
 * viewHolderState across rebinding and recycling.
 */
package com.talvetra.android.mm.cement2

import android.view.ViewGroup
import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class ModelAdapter : RecyclerView.Adapter<ModelHolder>() {

    val holderFactory = HolderFactory()
    /**
     * Maps an item id to the holder last bound for it; the entry is removed when that holder is
     * recycled.
     */
    private val boundHolders = LongSparseArray<ModelHolder>()
    private var viewHolderState = ViewHolderState()
    private var recyclerView: RecyclerView? = null

    var isAttachedToRecyclerView: Boolean = false
        private set

    /**
     * A span size lookup that can be used with the Adapter's grid layout to look up the span size of
     * any position in the adapter
     */
    val spanSizeLookup: GridLayoutManager.SpanSizeLookup by lazy {
        object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = getModelAt(position)?.getSpanSize(
                (recyclerView?.layoutManager as? GridLayoutManager)?.spanCount ?: 1, position, itemCount) ?: 1
        }
    }

    init {
        setHasStableIds(true)

        /**
         * spanSizeLookup的默认值false改为true
         */
        spanSizeLookup.setSpanIndexCacheEnabled(true)
    }

    fun getModelAt(position: Int): ItemModel<*>? {
        // A position out of range gives null instead of throwing.
        return getModels().getOrNull(position)
    }

    open fun createHolder(parent: ViewGroup, viewType: Int): ModelHolder {
        return holderFactory.create(viewType, parent)
    }

    abstract fun getModels(): List<ItemModel<*>>

    open fun recycleHolder(holder: ModelHolder) {
        // State is saved and the id entry dropped before the model's unbind hook runs.
        viewHolderState.save(holder)
        boundHolders.remove(holder.itemId)
        holder.unbindModel()
    }

    open fun bindHolder(holder: ModelHolder, position: Int) {
        bindHolderWithPayloads(holder, position, emptyList())
    }

    open fun bindHolderWithPayloads(holder: ModelHolder, position: Int, payloads: List<Any>) {
        val modelAtPosition = getModelAt(position)
        if (modelAtPosition != null) {
            // If a holder is already registered under this item id, its state is saved first so
            // the restore below can apply it to the holder being bound.
            boundHolders[holder.itemId]?.let { viewHolderState.save(it) }
            // A previous model is read from payloads only when isStableIdsEnabled is true.
            val previous = if (isStableIdsEnabled()) {
                PayloadExtractor.extract(payloads)
            } else {
                null
            }
            holder.bindModel(modelAtPosition, previous, payloads)
            viewHolderState.restore(holder)
            // Registered after binding, so a later bind or recycle for the same id finds this
            // holder.
            boundHolders.put(holder.itemId, holder)
        }
    }

    open fun attachHolder(holder: ModelHolder) {
        holder.boundModel?.attachHolder(holder)
    }

    open fun detachHolder(holder: ModelHolder) {
        holder.boundModel?.detachHolder(holder)
    }

    open fun isStableIdsEnabled(): Boolean = hasStableIds()

    open fun isAsync(): Boolean = false

    fun getModelList(): List<ItemModel<*>> = getModels()


    override fun getItemCount(): Int {
        return getModels().size
    }

    override fun getItemId(position: Int): Long {
        // -1 marks a position with no model; getItemViewType uses the same value.
        return getModelAt(position)?.id ?: -1
    }

    override fun getItemViewType(position: Int): Int {
        return getModelAt(position)?.getViewType() ?: -1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        isAttachedToRecyclerView = true
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        isAttachedToRecyclerView = false
        // The reference is cleared only when it points at the view being detached.
        if (this.recyclerView === recyclerView) this.recyclerView = null
    }

    override fun onBindViewHolder(holder: ModelHolder, position: Int) {
        bindHolder(holder, position)
    }

    override fun onBindViewHolder(holder: ModelHolder, position: Int, payloads: List<Any>) {
        bindHolderWithPayloads(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelHolder {
        return createHolder(parent, viewType)
    }

    override fun onViewAttachedToWindow(holder: ModelHolder) {
        attachHolder(holder)
    }

    override fun onViewDetachedFromWindow(holder: ModelHolder) {
        detachHolder(holder)
    }

    override fun onViewRecycled(holder: ModelHolder) {
        recycleHolder(holder)
    }


    companion object {


    }

}
