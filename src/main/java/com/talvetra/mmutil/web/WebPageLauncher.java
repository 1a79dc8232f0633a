package com.talvetra.mmutil.web;

import android.content.Context;

import com.talvetra.momo.innergoto.helper.NavigateHelper;

/** Opens a web page in the browser that the system picks (NavigateHelper.openExternalUrl). */
public final class WebPageLauncher {
    private WebPageLauncher() {
    }

    public static void open(Context context, WebPageParams params) {
        NavigateHelper.openExternalUrl(context, params.url);
    }
}
