package com.talvetra.momo.service.bean

import java.util.Date

/** A row of the session list: whom it is with, its last message and its order. */
class Session(val sessionId: String, val lastMessage: Message? = null) {
    var type: Int = 0
    var remark: String? = null
    var user: User? = null
    var fetchTime: Date = Date(0)
    var orderId: Long = 0
    var unread: Int = 0
}
