/*
 * Implements web routing by delegating to NavigateHelper, MkUrlHelper, WebObject and
 * WebviewActivity, with no logic of its own beyond constants. createWebObject returns a new
 * WebObject bound to the given activity and WebView on every call. Each open method passes its
 * arguments through unchanged, so NavigateHelper decides how null contexts and null params are
 * handled.
 */
package com.talvetra.android.router.momo.util

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import com.talvetra.momo.innergoto.helper.NavigateHelper
import com.talvetra.momo.mk.util.MkUrlHelper
import com.talvetra.momo.webview.activity.WebviewActivity
import com.talvetra.momo.webview.util.WebObject

class WebRouterImpl : WebRouter {

    override fun createWebObject(activity: Activity, webView: WebView): WebPageHandler {
        return WebObject(activity, webView)
    }


    override fun getAuthorizeUrl(): String {
        // The prefix ends in an empty redirect_uri parameter, so callers append the redirect
        // value.
        return "https://passport.service.example/authorize?redirect_uri="
    }

    override fun gotoInnerPage(activity: Activity?, url: String?, bid: String?, requestCode: Int) {
        NavigateHelper.gotoInnerPage(activity, url, bid, requestCode)
    }

    override fun openUrl(mainContext: Context?, url: String) {
        NavigateHelper.openUrl(mainContext, url)
    }

    override fun openUrlWithParams(mainContext: Context?, url: String, params: HashMap<String, String?>?) {
        NavigateHelper.openUrlWithParams(mainContext, url, params)
    }

    override fun openUrlWithBid(context: Context, url: String, bid: String) {
        NavigateHelper.openUrlWithBid(context, url, bid)
    }

    override fun isMiniAppUrl(url: String?): Boolean {
        return MkUrlHelper.isMiniAppUrl(url)
    }

    override fun openExternalUrl(context: Context?, url: String) {
        NavigateHelper.openExternalUrl(context, url)
    }

    override fun openWebviewWithTitle(context: Context, url: String, title: String) {
        // The parameter is called context here but applicationContext in the interface.
        WebviewActivity.startWithTitle(context, url, title)
    }

}
