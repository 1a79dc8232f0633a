package com.talvetra.momo.plugin.qq;

import android.app.Activity;
import android.os.Bundle;

import com.talvetra.mmutil.app.AppContext;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Shares a link to QQ through the QQ SDK, named with the app it comes from; the outcome reaches
 * the listener once QQ answers.
 */
public class QQShareHelper {
    private static QQShareHelper instance;
    private final Tencent tencent = Tencent.createInstance(AppContext.getContext().getPackageName(), AppContext.getContext());

    public static synchronized QQShareHelper getInstance() {
        if (instance == null) {
            instance = new QQShareHelper();
        }
        return instance;
    }

    public void shareToQQ(String source, String url, String title, String summary, Activity activity, IUiListener listener) {
        tencent.shareToQQ(activity, params(source, url, title, summary), listener);
    }

    public void shareToQzone(String source, String url, String title, String summary, Activity activity, IUiListener listener) {
        tencent.shareToQzone(activity, params(source, url, title, summary), listener);
    }

    private static Bundle params(String source, String url, String title, String summary) {
        Bundle params = new Bundle();
        params.putString("appName", source);
        params.putString("targetUrl", url);
        params.putString("title", title);
        params.putString("summary", summary);
        return params;
    }
}
