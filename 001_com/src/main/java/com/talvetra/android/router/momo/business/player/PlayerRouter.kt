/*
 * Declares two queries: whether media preloading is enabled and whether it is ready.
 */
package com.talvetra.android.router.momo.business.player

interface PlayerRouter {

    fun isPreloadEnabled(): Boolean
    
    fun isPreloadReady(): Boolean
}
