package com.talvetra.momo.webview.util

/**
 * The broadcast that hands a share's result back to the web page that asked for it.
 */
object WebShareReceiver {
    const val ACTION = "com.talvetra.momo.action.WEB_SHARE_CALLBACK"
}
