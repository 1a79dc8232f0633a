/*
 * Contract for loading, deleting and clearing match sessions, with a single callback slot for
 * session updates.
 */
package com.talvetra.android.router.momo.business.session

import com.talvetra.android.router.momo.a.MatchSession

interface SessionRepository{

    fun loadSessions(orderId: Long, limit: Int): ArrayList<MatchSession>

    fun clear()

    fun setCallback(c:SessionCallback)

    fun delete(l: String?)

    interface SessionCallback{

        fun onSession(session: MatchSession)
    }
}
