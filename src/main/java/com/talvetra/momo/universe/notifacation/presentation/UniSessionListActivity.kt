package com.talvetra.momo.universe.notifacation.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The universe's session list; opened with a remote id ("remoteId") it goes on to that chat.
 */
class UniSessionListActivity : Activity() {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, remoteId: String? = null) {
            val intent = Intent(context, UniSessionListActivity::class.java)
            remoteId?.let { intent.putExtra("remoteId", it) }
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
