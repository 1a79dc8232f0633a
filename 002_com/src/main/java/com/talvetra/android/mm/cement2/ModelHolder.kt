/*
 * Holds the view for one item and records which model is bound to it. It chooses how to bind and
 * unbinds that model on recycle.
 */
package com.talvetra.android.mm.cement2

import android.view.View

/**
 * View绑定Model
 */
open class ModelHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    var boundModel: ItemModel<*>? = null
        private set

    fun bindModel(model: ItemModel<*>, previous: ItemModel<*>?, payloads: List<Any>) {
        // A previous model takes priority over payloads; a full bind runs only when neither is
        // given.
        when {
            previous != null -> model.bindWithPrevious(this, previous)
            payloads.isNotEmpty() -> model.bindWithPayloads(this, payloads)
            else -> model.bindHolder(this)
        }
        boundModel = model
    }

    fun unbindModel() {
        boundModel?.unbindHolder(this)
        boundModel = null
    }

    open fun isStickyModel(): Boolean {
        return boundModel?.isSticky() ?: false
    }

}
