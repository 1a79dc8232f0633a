package com.talvetra.momo.innergoto.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talvetra.momo.webview.activity.WebviewActivity

/**
 * Opens urls: the app's own pages in WebviewActivity (extras "url", "bid"), external ones in the
 * browser. A null context or url opens nothing.
 */
object NavigateHelper {
    @JvmStatic
    fun gotoInnerPage(activity: Activity?, url: String?, bid: String?, requestCode: Int) {
        activity ?: return
        url ?: return
        activity.startActivityForResult(WebviewActivity.intent(activity, url).putExtra("bid", bid), requestCode)
    }

    @JvmStatic
    fun openUrl(context: Context?, url: String) = openUrlWithParams(context, url, null)

    /** The params are added to the url's query. */
    @JvmStatic
    fun openUrlWithParams(context: Context?, url: String, params: HashMap<String, String?>?) {
        context ?: return
        val builder = Uri.parse(url).buildUpon()
        params?.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        context.startActivity(WebviewActivity.intent(context, builder.build().toString()))
    }

    @JvmStatic
    fun openUrlWithBid(context: Context, url: String, bid: String) {
        context.startActivity(WebviewActivity.intent(context, url).putExtra("bid", bid))
    }

    @JvmStatic
    fun openExternalUrl(context: Context?, url: String) {
        context ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
