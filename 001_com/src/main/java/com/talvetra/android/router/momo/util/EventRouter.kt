/*
 * Declares a contract for reporting events by id, most of them with a title and subtitle, plus a
 * batch form that carries a list of EventParams.
 */
package com.talvetra.android.router.momo.util

interface EventRouter {

    companion object

    fun onEvent(eventId: String?)

    fun onPageEvent(eventId: String?, title: String?, subtitle: String?)

    fun onBatchEvent(eventId: String?, list: MutableList<EventParams>?)

    fun onClick(eventId: String?, title: String?, subtitle: String?)

    fun onExpose(eventId: String?, title: String?, subtitle: String?)

    fun onStart(eventId: String?, title: String?, subtitle: String?)

    fun onEnd(eventId: String?, title: String?, subtitle: String?)

    fun onError(eventId: String?, title: String?, subtitle: String?)

    /**
     * Mutable holder for one batch entry; every field starts as null until the caller sets it.
     */
    class EventParams {
        var title: String? = null
        var subtitle: String? = null
        var url: String? = null
        var time: Long? = null
    }
}
