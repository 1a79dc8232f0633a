/*
 * Declares web navigation: creating a page handler for a WebView, an authorize URL prefix, openers
 * for inner pages and URLs with optional params or bid, a mini-app URL test, external links and a
 * titled WebView screen.
 */
package com.talvetra.android.router.momo.util

import android.app.Activity
import android.content.Context
import android.webkit.WebView

interface WebRouter {

    fun createWebObject(activity: Activity, webView: WebView): WebPageHandler

    fun getAuthorizeUrl(): String
    fun gotoInnerPage(activity: Activity?, url: String?, bid: String?, requestCode: Int)
    fun openUrl(mainContext: Context?, url: String)
    fun openUrlWithParams(mainContext: Context?, url: String, params: HashMap<String, String?>?)
    fun openUrlWithBid(context: Context, url: String, bid: String)
    fun isMiniAppUrl(url: String?): Boolean
    fun openExternalUrl(context: Context?, url: String)

    fun openWebviewWithTitle(applicationContext: Context, url: String, title: String)
}
