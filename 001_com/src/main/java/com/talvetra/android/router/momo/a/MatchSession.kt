/*
 * Mutable holder for one match session's ids, user, order number and last-message fields, all
 * starting as null or zero.
 */
package com.talvetra.android.router.momo.a

class MatchSession {
    var sessionId: String? = null
    var momoid: String? = null
    var user: UserInfo? = null
    var orderId: Long = 0
    var remark: String? = null
    var lastMsg: String? = null
    var lastMsgTime: String? = null
    var lastMsgType: String? = null

    /**
     * Shows only lastMsg, momoid and orderId; the other fields are left out.
     */
    override fun toString(): String =
        "KliaoMatchSession(lastMsg=$lastMsg, momoid=$momoid, orderId=$orderId)"
}
