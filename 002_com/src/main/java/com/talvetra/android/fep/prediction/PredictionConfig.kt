/*
 * Holds the process-wide prediction settings as mutable internal state for this module. For
 * example, Page reads urlTransformer from it. Every member is a plain field with no
 * synchronization.
 */
package com.talvetra.android.fep.prediction

import com.cosmos.mdlog.MDLog
import kotlinx.coroutines.CoroutineDispatcher

internal object PredictionConfig {
    /**
     * api and downloader are lateinit, so reading either one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var api: PostService
    internal lateinit var downloader: suspend (ScoredData) -> Unit
    internal var scope: CoroutineDispatcher? = null
    internal var defaultKeySupplier: () -> String = { "" }
    internal var defaultUrlSupplier: () -> String = { "" }

    internal var appName = ""
    internal var channel = ""
    internal var region = ""
    internal var token = ""

    internal var enabled = false
    internal var reportEnabled = false
    internal var offline = false
    internal var debugMode = false

    internal var cacheSize = 50

    internal var preloadCount = 10
    internal var pendingCount = 0
    internal var refreshSeconds = 60
    internal var expireSeconds = 120L
    internal var retryLimit = 10
    internal var concurrency = 1
    internal var maxEntries = 100

    internal var errorTag = ""
    /**
     * By default an error is only logged, with its stack trace, under the FepPrediction tag.
     */
    internal var errorHandler: (Throwable) -> Unit = { throwable -> MDLog.printErrStackTrace("FepPrediction", throwable) }

    internal var keyProvider: (String?, String?, PredictionManager.PageType) -> String? = { _, _, _ -> null }
    /**
     * This is the identity function by default, so Legacy pages resolve to their original URL
     * until it is replaced.
     */
    internal var urlTransformer: (String?) -> String? = { it }

    internal var tactics: List<Tactic> = emptyList()
    internal var fallbackTactics: List<Tactic> = emptyList()
}
