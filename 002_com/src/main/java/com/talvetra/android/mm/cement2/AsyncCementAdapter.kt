/*
 * Keeps the adapter's model list inside an AsyncListDiffer, so a submitted list is diffed on the
 * given Handler's thread and the resulting inserts, removes, moves and changes reach the adapter
 * through AdapterListUpdateCallback. getModels reads the differ's current list, which changes only
 * once a diff has been applied. DiffCallback matches items only when their runtime classes are
 * equal, then lets the items judge sameness and content.
 */
package com.talvetra.android.mm.cement2

import android.os.Handler
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil

open class AsyncCementAdapter(diffHandler: Handler) : ModelAdapter() {
    private val diffCallback = DiffCallback()

    private val asyncListDiffer: AsyncListDiffer<StatefulItem<*, *>> = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(HandlerExecutor(diffHandler)).build()
    )

    override fun getModels(): MutableList<StatefulItem<*, *>> {
        return asyncListDiffer.currentList
    }

    fun submitModels(models: List<StatefulItem<*, *>>, callback: () -> Unit = {}) {
        // holderFactory receives the new models before submission, so it has them before the diff
        // posts any update to the adapter.
        holderFactory.addAll(models)
        asyncListDiffer.submitList(models, CallbackRunnable(callback))
    }

    override fun isAsync(): Boolean {
        return true
    }

    class DiffCallback : DiffUtil.ItemCallback<StatefulItem<*, *>>() {
        override fun areItemsTheSame(
            oldItem: StatefulItem<*, *>,
            newItem: StatefulItem<*, *>
        ): Boolean {
            // The class check short-circuits, so isSameModel only ever sees an item of its own
            // class.
            return (oldItem::class == newItem::class) && (oldItem.isSameModel(newItem))
        }

        override fun areContentsTheSame(
            oldItem: StatefulItem<*, *>,
            newItem: StatefulItem<*, *>
        ): Boolean {
            return (oldItem::class == newItem::class) && (oldItem.isContentSame(newItem))
        }

        override fun getChangePayload(oldItem: StatefulItem<*, *>, newItem: StatefulItem<*, *>): Any? {
            // Every changed pair gets a payload built from the old item.
            return PayloadExtractor(oldItem)
        }
    }
}
