/*
 * Wraps a child StatefulItem in an outer model so both share one view holder. Each lifecycle call
 * casts the holder to ChainedHolder and passes its childHolder to the child first. It then runs
 * the outer model's own step. Identity and content checks need both layers to match, and
 * stickiness comes from the child alone.
 */
package com.talvetra.android.mm.cement2

/**
 * 组合多层Model
 */
abstract class ChainedModel<M : Any, VH : ChainedHolder<CVH>, CVH : ModelHolder>(state: M, val child: StatefulItem<*, CVH>) : StatefulItem<M, VH>(state) {

    /**
     * Rejects at construction any state that is not a primitive, Unit, String or data class, by
     * throwing IllegalStateException.
     */
    init {
        checkSupportedType(state::class)
    }

    override fun getViewType(): Int {
        // Mixes the inherited type with the child's so each outer/child pair gets its own view
        // type; for example, outer 5 and child 7 give 5 * 31 + 7 = 162.
        return super.getViewType() * 31 + child.getViewType()
    }

    override fun bindWithPrevious(holder: ModelHolder, previous: ItemModel<*>) {
        child.bindWithPrevious(holder.castTo<ChainedHolder<CVH>>().childHolder, previous.castTo<ChainedModel<*, *, *>>().child)
        super.bindWithPrevious(holder, previous)
    }

    override fun bindWithPayloads(holder: ModelHolder, payloads: List<Any>) {
        child.bindWithPayloads(holder.castTo<ChainedHolder<CVH>>().childHolder, payloads)
        super.bindWithPayloads(holder, payloads)
    }

    override fun isSameModel(item: ItemModel<*>): Boolean {
        return item is ChainedModel<*, *, *> && super.isSameModel(item) && child.isSameModel(item.child)
    }

    override fun isContentSame(item: ItemModel<*>): Boolean {
        return item is ChainedModel<*, *, *> && super.isContentSame(item) && child.isContentSame(item.child)
    }

    override fun bindHolder(holder: ModelHolder) {
        child.bindHolder(holder.castTo<ChainedHolder<CVH>>().childHolder)
        super.bindHolder(holder)
    }

    override fun unbindHolder(holder: ModelHolder) {
        child.unbindHolder(holder.castTo<ChainedHolder<CVH>>().childHolder)
        super.unbindHolder(holder)
    }

    override fun isSticky(): Boolean {
        return child.isSticky()
    }

    override fun attachHolder(holder: ModelHolder) {
        child.attachHolder(holder.castTo<ChainedHolder<CVH>>().childHolder)
        super.attachHolder(holder)
    }

    override fun detachHolder(holder: ModelHolder) {
        child.detachHolder(holder.castTo<ChainedHolder<CVH>>().childHolder)
        super.detachHolder(holder)
    }
}
