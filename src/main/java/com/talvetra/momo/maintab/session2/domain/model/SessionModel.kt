package com.talvetra.momo.maintab.session2.domain.model

/** A session of the session list, as the list's domain layer sees it. */
open class SessionModel(val sessionId: String, val baseInfo: BaseInfo) {
    class BaseInfo(val remark: String?, val orderId: Long, val lastMessageTime: Long, val type: Int)
}
