/*
 * Declares two ways to open a URL: as an MK web page or as a web panel.
 */
package com.talvetra.android.router.momo.util

import android.content.Context

interface WebPageRouter {
    fun openMkWebPage(context: Context, url: String)

    fun openWebPanel(context: Context, url: String)
}
