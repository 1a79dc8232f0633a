package com.talvetra.mmutil.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a web page in the browser that the system picks. */
public final class WebPageLauncher {
    private WebPageLauncher() {
    }

    public static void open(Context context, WebPageParams params) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
