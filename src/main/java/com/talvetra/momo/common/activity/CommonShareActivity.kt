package com.talvetra.momo.common.activity

import android.app.Activity
import com.talvetra.android.router.momo.business.v.ShareLauncher

/**
 * The common share screen: picks whom to share with; from_type says what is shared.
 */
class CommonShareActivity : Activity() {
    companion object {
        /** The callback of the share that opens next; ShareIntentFactory sets it before starting the screen. */
        private var shareCallback: ShareLauncher.ShareCallback? = null

        @JvmStatic
        fun setShareCallback(callback: ShareLauncher.ShareCallback?) {
            shareCallback = callback
        }
    }
}
