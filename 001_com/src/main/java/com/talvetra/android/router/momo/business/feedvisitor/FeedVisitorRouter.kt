/*
 * Declares one call that opens a single feed by its id from any context.
 */
package com.talvetra.android.router.momo.business.feedvisitor

import android.content.Context

interface FeedVisitorRouter {
    fun openSingleFeed(context:Context,feedId:String,ownerType:Int)

    companion object Holder
}
