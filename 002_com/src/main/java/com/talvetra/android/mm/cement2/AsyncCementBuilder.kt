/*
 * Builds a model list off the main thread and hands it to an AsyncCementAdapter: triggerBuild
 * posts a runnable to the building handler, which launches a coroutine there that runs the
 * subclass's buildModels into a fresh AsyncBuildList, then switches to the main thread to submit
 * it. The adapter diffs on the diff handler and, once the list is applied, every registered
 * listener gets onBuild with that build's context. buildState, guarded by the builder's lock,
 * folds repeated triggers into one pending run; by default building and diffing each use one
 * lazily started HandlerThread shared by all builders.
 */
package com.talvetra.android.mm.cement2

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.core.os.HandlerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class AsyncCementBuilder(
    adapterFactory: (Handler) -> AsyncCementAdapter = ::AsyncCementAdapter,
    private val buildingHandler: Handler = HandlerCompat.createAsync(defaultBuildingLooper),
    diffHandler: Handler = HandlerCompat.createAsync(defaultDiffLooper)
) {

    abstract suspend fun BuilderScope.buildModels(context: BuilderContext)

    val adapter = adapterFactory(diffHandler)
    private val listeners = ArrayList<BuildListener>()
    // 1 while a build is scheduled, 0 otherwise
    private var buildState = 0
    private val buildModelsRunnable = BuildModelsRunnable()

    fun addListener(listener: BuildListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: BuildListener) {
        listeners.remove(listener)
    }

    fun cancelBuild() {
        synchronized(this) {
            if(buildState != 0) {
                buildingHandler.removeCallbacks(buildModelsRunnable)
                buildState = 0
            }
        }
    }

    fun triggerBuild() {
        synchronized(this) {
            // Calls from the building thread fail fast, including any made from inside
            // buildModels, which runs on that thread.
            if(Looper.myLooper() == buildingHandler.looper) {
                throw IllegalStateException("can not access triggerBuild on building thread")
            }

            if(buildState != 1) {
                buildState = 1
                buildingHandler.postDelayed(buildModelsRunnable, 0)
            }
        }
    }

    companion object {
        private val buildingLooperHolder = lazy {
            HandlerThread("CementAdapter-Building").run {
                start()
                looper
            }
        }

        val defaultBuildingLooper: Looper
            get() = buildingLooperHolder.value

        private val diffLooperHolder = lazy {
            HandlerThread("CementAdapter-Diff").run {
                start()
                looper
            }
        }

        val defaultDiffLooper: Looper
            get() = diffLooperHolder.value
    }

    private inner class BuildModelsRunnable : Runnable {

        // Only touched on the building thread.
        private var buildJob: Job? = null

        override fun run() {

            // Each run cancels the coroutine from the previous run, so a superseded build stops at
            // its next suspension point instead of submitting its list.
            buildJob?.cancel()
            buildJob = CoroutineScope(buildingHandler.asCoroutineDispatcher()).launch {
                // Resetting buildState as the coroutine starts lets a trigger arriving during
                // buildModels queue a fresh run, which will then cancel this one.
                cancelBuild()

                val context = BuilderContext()
                val list = AsyncBuildList()

                list.buildModels(context)

                withContext(Dispatchers.Main) {
                    // Listeners are notified only after the differ has applied this list, on the
                    // main thread.
                    adapter.submitModels(list) {
                        listeners.forEach {
                            it.onBuild(context)
                        }
                    }
                }
            }
        }
    }

}
