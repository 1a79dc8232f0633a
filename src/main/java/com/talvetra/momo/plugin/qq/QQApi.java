package com.talvetra.momo.plugin.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvetra.mmutil.app.AppContext;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Shares a link with its picture to QQ and logs in with QQ through the QQ SDK; the outcome reaches
 * the listener once QQ answers.
 */
public class QQApi {
    private static QQApi instance;
    final Tencent tencent = Tencent.createInstance(AppContext.getContext().getPackageName(), AppContext.getContext());

    public static synchronized QQApi getInstance() {
        if (instance == null) {
            instance = new QQApi();
        }
        return instance;
    }

    public void shareToQQ(String imageUrl, String url, String title, String summary, Activity activity, IUiListener listener) {
        tencent.shareToQQ(activity, params("imageUrl", imageUrl, url, title, summary), listener);
    }

    public void shareToQzone(String imageUrl, String url, String title, String summary, Activity activity, IUiListener listener) {
        tencent.shareToQzone(activity, params("imageUrl", imageUrl, url, title, summary), listener);
    }

    public void login(Activity activity, IUiListener listener) {
        tencent.login(activity, "all", listener);
    }

    /** QQ's answer to a login, handed on by the screen that started it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data, IUiListener listener) {
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

    /** A share's Bundle: the link, its title and summary, and one more value under its key. */
    static Bundle params(String key, String value, String url, String title, String summary) {
        Bundle params = new Bundle();
        params.putString(key, value);
        params.putString("targetUrl", url);
        params.putString("title", title);
        params.putString("summary", summary);
        return params;
    }
}
