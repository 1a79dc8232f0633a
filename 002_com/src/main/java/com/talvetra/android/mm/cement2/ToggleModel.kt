/*
 * Binds one of three looks from an integer state: 0 is default, 1 is selected and 2 is pressed;
 * any other value binds nothing.
 */
package com.talvetra.android.mm.cement2

abstract class ToggleModel<VH : ModelHolder>(var state: Int = 1, val callback: (() -> Unit)? = null) : ItemModel<VH>() {

    override fun bind(holder: VH) {
        when (state) {
            0 -> {
                bindDefault(holder)
            }
            1 -> {
                bindSelected(holder)
            }
            2 -> {
                bindPressed(holder)
            }
        }
    }

    /**
     * Every item counts as the same model, so only isContentSame tells two items apart.
     */
    override fun isSameModel(item: ItemModel<*>): Boolean = true

    override fun isContentSame(item: ItemModel<*>): Boolean {
        // A model that is not a ToggleModel reads as state -1, so it differs unless this state is
        // also -1.
        val inputState = item.castOrNull<ToggleModel<*>>()?.state ?: -1
        return state == inputState
    }

    protected abstract fun bindDefault(holder: VH)

    protected abstract fun bindSelected(holder: VH)

    protected abstract fun bindPressed(holder: VH)

    companion object {
    }

}
