package com.talvetra.momo.message.activity

import android.app.Activity
import android.os.Bundle
import com.talvetra.momo.AppSession

/**
 * The chat page with one user (remoteUserID); it is the session's open message page.
 */
class ChatActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSession.currentMessageActivity = this
    }
}
