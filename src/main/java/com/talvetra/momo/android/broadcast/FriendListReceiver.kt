package com.talvetra.momo.android.broadcast

import android.content.Intent
import com.talvetra.mmutil.app.AppContext
import com.talvetra.momo.util.BroadcastHelper

/** The friend list's broadcast: a relation or the friend counts changed. */
object FriendListReceiver {
    const val ACTION = "actions.friendlist.changed"

    @JvmStatic
    fun send(intent: Intent) = BroadcastHelper.sendBroadcast(AppContext.getContext(), intent)
}
