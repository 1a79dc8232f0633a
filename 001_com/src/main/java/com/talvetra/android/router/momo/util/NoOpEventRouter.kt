/*
 * Implements every EventRouter method with an empty body, so any event sent through it, including
 * null ids and lists, is discarded with no side effects.
 */
package com.talvetra.android.router.momo.util

class NoOpEventRouter : EventRouter {

    override fun onEvent(eventId: String?) {
    }

    override fun onPageEvent(eventId: String?, title: String?, subtitle: String?) {
    }

    /**
     * The batch list is neither read nor kept, so the caller's list is left untouched.
     */
    override fun onBatchEvent(eventId: String?, list: MutableList<EventRouter.EventParams>?) {
    }

    override fun onClick(eventId: String?, title: String?, subtitle: String?) {
    }

    override fun onExpose(eventId: String?, title: String?, subtitle: String?) {
    }

    override fun onStart(eventId: String?, title: String?, subtitle: String?) {
    }

    override fun onEnd(eventId: String?, title: String?, subtitle: String?) {
    }

    override fun onError(eventId: String?, title: String?, subtitle: String?) {
    }
}
