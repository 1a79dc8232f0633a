/*
 * Exercises the cement2 list library under Robolectric. StateItem and TextItem are minimal models:
 * each puts its state's toString into the platform's one-line text layout and remembers the model
 * it replaced. The tests cover three things: an async builder whose two handlers share a paused
 * background looper, the model adapter's bind, rebind, recycle and span-size path, and the state
 * check a StatefulItem makes when it is constructed. Nothing posted to the builder's looper runs
 * until settle idles that looper together with the main looper.
 */
package com.talvetra.android.mm

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.AsyncCementAdapter
import com.talvetra.android.mm.cement2.AsyncCementBuilder
import com.talvetra.android.mm.cement2.BuilderContext
import com.talvetra.android.mm.cement2.BuilderScope
import com.talvetra.android.mm.cement2.HolderCreator
import com.talvetra.android.mm.cement2.ItemModel
import com.talvetra.android.mm.cement2.ModelAdapter
import com.talvetra.android.mm.cement2.ModelHolder
import com.talvetra.android.mm.cement2.PayloadExtractor
import com.talvetra.android.mm.cement2.StatefulItem
import com.talvetra.android.mm.kobalt.presentation.viewmodel.LoadListState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The one-line layout's root view is a TextView, and bind depends on that when it casts
 * holder.itemView. Any subclass that changes getLayoutId must keep a TextView root or bind will
 * throw ClassCastException.
 */
open class StateItem<M : Any>(state: M) : StatefulItem<M, ModelHolder>(state) {
    /**
     * Set only by bindHolderWithPrevious, so it stays null after a plain bind; the rebind test
     * reads it to see which model the adapter passed in.
     */
    var previous: ItemModel<*>? = null

    override fun getLayoutId() = android.R.layout.simple_list_item_1
    override fun getHolderCreator() = HolderCreator { ModelHolder(it) }
    override fun bind(holder: ModelHolder) {
        (holder.itemView as TextView).text = state.toString()
    }

    /**
     * Records the replaced model first, then delegates to bind, so a payload rebind still updates
     * the text to the new state.
     */
    override fun bindHolderWithPrevious(holder: ModelHolder, previous: ItemModel<*>) {
        this.previous = previous
        bind(holder)
    }
}

class TextItem(text: String) : StateItem<String>(text) {
    init {
        // Called in init so the id exists before the item reaches a builder or adapter; the
        // adapter test compares it with the holder's item id.
        setIdFromKey(text)
    }
}

@RunWith(RobolectricTestRunner::class)
class CementTest {

    // MM-1
    @Test
    fun asyncBuilderMergesTriggersAndCancels() {
        // Both builder handlers run on this thread's looper. Pausing it keeps every posted build
        // waiting until settle, which lets a test queue several calls first.
        val looper = HandlerThread("build").apply { start() }.looper
        shadowOf(looper).pause()
        var builds = 0
        // The adapter is made through the AsyncCementAdapter constructor reference, and both
        // Handler arguments share the paused looper.
        val builder = object : AsyncCementBuilder(::AsyncCementAdapter, Handler(looper), Handler(looper)) {
            override suspend fun BuilderScope.buildModels(context: BuilderContext) {
                builds++
                add(TextItem("a"))
                add(TextItem("b"))
            }
        }
        // Trigger and cancel both happen before the looper runs, so the pending build is dropped
        // and buildModels is never entered.
        builder.triggerBuild()
        builder.cancelBuild()
        settle(looper)
        assertEquals(0, builds)
        var done = 0
        // Added after the cancelled cycle, so done counts only builds that finish from here on.
        builder.addListener { done++ }
        // Two triggers while the looper is paused are merged into one build: builds and done each
        // end at 1, not 2.
        builder.triggerBuild()
        builder.triggerBuild()
        settle(looper)
        assertEquals(1, builds)
        assertEquals(1, done)
        // The adapter holds the models of that single build, in the order buildModels added them.
        assertEquals(listOf("a", "b"), builder.adapter.getModels().map { it.state })
    }

    // MM-2
    @Test
    fun adapterRebindsWithThePreviousModel() {
        val old = TextItem("a")
        val models = mutableListOf<ItemModel<*>>(old)
        val adapter = object : ModelAdapter() {
            override fun getModels() = models
        }
        // The holder factory has to know each model's view type before onCreateViewHolder can turn
        // getItemViewType(0) into a holder.
        adapter.holderFactory.addAll(models)
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        // Binding through RecyclerView.Adapter.bindViewHolder, rather than onBindViewHolder, lets
        // RecyclerView write the item id onto the holder. That id must equal the model's id.
        adapter.bindViewHolder(holder, 0)
        assertEquals(old.id, holder.itemId)
        val new = TextItem("b")
        models[0] = new
        // The PayloadExtractor payload carries the old model. The adapter therefore calls
        // new.bindHolderWithPrevious(old) instead of a plain bind, which is what the two
        // assertions that follow check.
        adapter.onBindViewHolder(holder, 0, listOf(PayloadExtractor(old)))
        assertSame(old, new.previous)
        assertEquals("b", (holder.itemView as TextView).text.toString())
        // Recycling the holder clears the model it was bound to.
        adapter.onViewRecycled(holder)
        assertNull(holder.boundModel)
        // This model asks for the whole row, whatever spanCount the grid currently has.
        models.add(object : StateItem<String>("wide") {
            override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int) = spanCount
        })
        val grid = GridLayoutManager(RuntimeEnvironment.getApplication(), 3)
        // The span lookup reads spanCount from the grid once the adapter is attached. After the
        // change to 2 it answers 2 with no reattach, and the first model keeps the default span of
        // 1.
        RecyclerView(RuntimeEnvironment.getApplication()).apply { this.adapter = adapter; layoutManager = grid }
        assertEquals(3, adapter.spanSizeLookup.getSpanSize(1))
        grid.spanCount = 2
        assertEquals(2, adapter.spanSizeLookup.getSpanSize(1))
        assertEquals(1, adapter.spanSizeLookup.getSpanSize(0))
    }

    // MM-3
    @Test
    fun stateMustBeADataClassOrPlainValue() {
        // A data class state and a Pair are both accepted. CountViewModel is neither a data class
        // nor a plain value, so the StatefulItem constructor throws IllegalStateException.
        StateItem(LoadListState())
        StateItem(1 to 2)
        assertThrows(IllegalStateException::class.java) { StateItem(CountViewModel()) }
    }

    /**
     * Ten rounds that each idle the builder looper and then the main looper. This lets work that
     * moves between the two threads finish; the count of ten is a fixed upper bound, not a wait on
     * a condition.
     */
    private fun settle(looper: Looper) = repeat(10) {
        shadowOf(looper).idle()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
