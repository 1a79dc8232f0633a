/*
 * Handles the "url" goto by passing its params text to NavigateHelper.openUrl, which opens it in
 * WebviewActivity.
 */
package com.talvetra.momo.innergoto.handler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talvetra.android.router.momo.GotoRouter
import com.talvetra.momo.innergoto.helper.NavigateHelper

/**
 * The "url" goto ("[|url|<url>]"): opens the url as a web page.
 */
class UrlGotoHandler : GotoRouter.Handler {
    override fun getGotoKey() = "url"

    override fun interceptGoto(context: Context, params: GotoRouter.GotoInfo): Boolean {
        val url = params.params?.trimEnd('|')
        if (url.isNullOrEmpty()) return false
        NavigateHelper.openUrl(context, url)
        return true
    }

    override fun getExtras(params: GotoRouter.GotoInfo) = Bundle()

    override fun createIntent(context: Context): Intent? = null
}
