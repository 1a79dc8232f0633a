package com.talvetra.momo.universe.chatpage.presentation

import com.talvetra.framework.base.BaseActivity

/** A universe chat with one user (extra "remoteid"). */
class UniChatActivity : BaseActivity() {
    class ChatSession(private val remoteId: String) {
        fun remoteId(): String = remoteId
    }

    fun chatSession() = ChatSession(intent?.getStringExtra("remoteid").orEmpty())
}
