package com.talvetra.android.mm.cement2

import android.os.Handler
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import java.util.concurrent.Executor

/** Unchecked cast, for type parameters that cannot be checked at run time. */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.castTo(): T = this as T

inline fun <reified T> Any?.castOrNull(): T? = this as? T

/** Makes the holder for a model from the view inflated from the model's layout. */
fun interface HolderCreator<VH : ModelHolder> {
    fun create(view: View): VH
}

/** A holder whose view wraps the view of a child model's holder. */
open class ChainedHolder<CVH : ModelHolder>(itemView: View, val childHolder: CVH) : ModelHolder(itemView)

/** Remembers, per view type, a model that can make holders of that type. */
class HolderFactory {
    private val models = SparseArray<ItemModel<*>>()

    fun addAll(list: List<ItemModel<*>>) {
        list.forEach { models.put(it.getViewType(), it) }
    }

    fun create(viewType: Int, parent: ViewGroup): ModelHolder {
        val model = models[viewType] ?: throw IllegalStateException("no model for view type $viewType")
        val view = LayoutInflater.from(parent.context).inflate(model.getLayoutId(), parent, false)
        return model.getHolderCreator().create(view)
    }
}

/** View states (scroll positions, input) of holders, kept by item id across rebinding. */
class ViewHolderState {
    private val states = LongSparseArray<SparseArray<Parcelable>>()

    fun save(holder: ModelHolder) {
        val state = SparseArray<Parcelable>()
        holder.itemView.saveHierarchyState(state)
        states.put(holder.itemId, state)
    }

    fun restore(holder: ModelHolder) {
        states[holder.itemId]?.let { holder.itemView.restoreHierarchyState(it) }
    }
}

/** Change payload that carries the model bound before the change. */
class PayloadExtractor(val previous: ItemModel<*>) {
    companion object {
        fun extract(payloads: List<Any>): ItemModel<*>? =
            payloads.firstOrNull { it is PayloadExtractor }?.castTo<PayloadExtractor>()?.previous
    }
}

class HandlerExecutor(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}

/** Receiver of a build: the models added here are shown, in order. */
interface BuilderScope {
    fun add(element: StatefulItem<*, *>): Boolean
}

class AsyncBuildList : ArrayList<StatefulItem<*, *>>(), BuilderScope

fun interface BuildListener {
    fun onBuild(context: BuilderContext)
}
