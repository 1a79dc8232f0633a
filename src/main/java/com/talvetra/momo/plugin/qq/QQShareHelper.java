package com.talvetra.momo.plugin.qq;

import android.app.Activity;

import com.tencent.tauth.IUiListener;

/**
 * Shares a link to QQ through QQApi's QQ SDK, named with the app it comes from; the outcome reaches
 * the listener once QQ answers.
 */
public class QQShareHelper {
    private static QQShareHelper instance;

    public static synchronized QQShareHelper getInstance() {
        if (instance == null) {
            instance = new QQShareHelper();
        }
        return instance;
    }

    public void shareToQQ(String source, String url, String title, String summary, Activity activity, IUiListener listener) {
        QQApi.getInstance().tencent.shareToQQ(activity, QQApi.params("appName", source, url, title, summary), listener);
    }

    public void shareToQzone(String source, String url, String title, String summary, Activity activity, IUiListener listener) {
        QQApi.getInstance().tencent.shareToQzone(activity, QQApi.params("appName", source, url, title, summary), listener);
    }
}
