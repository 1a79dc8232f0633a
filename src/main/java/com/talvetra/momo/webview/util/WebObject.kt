/*
 * Adapts one WebView to the WebPageHandler callbacks. Pause, resume and destroy go straight to the
 * view, and the view's history state is saved to and restored from the screen's Bundle. The two
 * urls are only stored, and activity results and permission results are accepted and ignored.
 */
package com.talvetra.momo.webview.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.talvetra.android.router.momo.util.WebPageHandler

/**
 * The web page of one screen: keeps its original and current url and follows the screen's
 * lifecycle (pause, resume, state, destroy) on its WebView.
 */
class WebObject(activity: Activity, private val webView: WebView) : WebPageHandler {
    private var originalUrl: String? = null
    private var currentUrl: String? = null

    override fun setOriginalUrl(originalUrl: String?) {
        this.originalUrl = originalUrl
    }

    override fun setCurrentUrl(currentUrl: String?) {
        this.currentUrl = currentUrl
    }

    override fun onPause() = webView.onPause()

    override fun onResume() = webView.onResume()

    /**
     * Once destroy has run, the WebView must not be used again, so this should be the last
     * callback forwarded.
     */
    override fun onDestroy() = webView.destroy()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // A null bundle, as on a first start, skips the restore and leaves the view as it was
        // loaded.
        savedInstanceState?.let { webView.restoreState(it) }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.let { webView.saveState(it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?) {}
}
