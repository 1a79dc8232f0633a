/*
 * Sends one prepared WebShareParams to Qzone, QQ, the WeChat timeline or a WeChat friend. Each
 * outcome goes to an optional ShareResultCallback as a ShareResult holding a success flag, a
 * message and a platform key. The QQ and Qzone paths report later through the Tencent IUiListener.
 * The WeChat paths report as soon as the helper call returns and check only that WeChat is
 * installed. The scene value and the content type choose between image, scene-link and plain-link
 * shares.
 */
package com.talvetra.android.share.page;

import android.app.Activity;
import android.text.TextUtils;

import com.talvetra.android.router.share.callback.ShareResultCallback;
import com.talvetra.android.router.share.model.ShareResult;
import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.toast.Toaster;
import com.talvetra.momo.plugin.qq.QQShareHelper;
import com.talvetra.momo.plugin.weixin.WeixinShareHelper;
import com.talvetra.momo.share2.base.ShareListeners;
import com.talvetra.momo.util.WebShareParams;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class PlatformSharer implements ShareListeners.PlatformShareAction {

    /**
     * Chooses the WeChat form when contentType is not "image": 5 sends a scene link, 13 sends the
     * url as an image, and any other value sends a plain link.
     */
    private int scene;
    private WebShareParams shareParams;
    private Activity activity;
    private ShareResultCallback callback;

    public PlatformSharer(WebShareParams shareParams, Activity activity, int scene, ShareResultCallback callback) {
        this.shareParams = shareParams;
        this.activity = activity;
        this.scene = scene;
        this.callback = callback;
    }

    public void shareToQzone() {
        // The description falls back to the title when content is empty. For example, content ""
        // and title "Hi" pass "Hi" as both the description and the title.
        String title = TextUtils.isEmpty(shareParams.content) ? shareParams.title
                : shareParams.content;

        QQShareHelper.getInstance().shareToQzone(shareParams.source, shareParams.url, title,
                shareParams.title, activity, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        // Only success shows a toast; error and cancel report silently through the
                        // callback.
                        Toaster.show("分享成功");
                        if (callback != null) {
                            callback.onResult(new ShareResult(true,"分享成功"
                                    ,"qzone"));
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        if (callback != null) {
                            callback.onResult(new ShareResult(false,"分享失败"
                                    ,"qzone"));
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onResult(new ShareResult(false,"取消分享"
                                    ,"qzone"));
                        }
                    }

                    // Warnings produce no ShareResult, so the callback hears nothing for them.
                    @Override
                    public void onWarning(int i) {
                    }
                });
    }

    public void shareToWeixin() {
        // When WeChat is missing, the method reports failure and makes no share attempt.
        if (WeixinShareHelper.getInstance().isInstalled()) {
            String title = StringUtils.isEmpty(shareParams.content) ? shareParams.title : shareParams.content;
            // An "image" content type overrides scene, and the url is handed over as the image
            // location.
            if ("image".equals(shareParams.contentType)) {
                WeixinShareHelper.getInstance().shareImageToTimeline(shareParams.url);
            } else {
                if (5 == scene) {
                    WeixinShareHelper.getInstance().shareSceneLinkToTimeline(shareParams.title, title, shareParams.url);
                } else if (13 == scene) {
                    WeixinShareHelper.getInstance().shareImageToTimeline(shareParams.url);
                } else {
                    WeixinShareHelper.getInstance().shareLinkToTimeline(shareParams.title, title, shareParams.url);
                }
            }
            // Success is reported once the helper call returns; no delivery result from WeChat is
            // awaited.
            if (callback != null) {
                callback.onResult(new ShareResult(true,"分享成功"
                        ,"weixin"));
            }
        } else {
            if (callback != null) {
                callback.onResult(new ShareResult(false,"分享失败"
                        ,"weixin"));
            }
        }
    }

    public void shareToWeixinFriend() {
        // A mini-program share is tried first and needs both the params flag and helper support.
        // If either is missing, it falls through to the normal friend share.
        if (shareParams.isMiniProgram() && WeixinShareHelper.getInstance().isMiniProgramSupported()) {
            WeixinShareHelper.getInstance().shareMiniProgram(shareParams);
            if (callback != null) {
                callback.onResult(new ShareResult(true,"分享成功"
                        ,"weixin_friend"));
            }
        } else if (WeixinShareHelper.getInstance().isInstalled()) {
            if ("image".equals(shareParams.contentType)) {
                WeixinShareHelper.getInstance().shareImageToFriend(shareParams.url);
            } else {
                String title = StringUtils.isEmpty(shareParams.content) ? shareParams.title : shareParams.content;
                if (5 == scene) {
                    // Unlike the timeline variants, friend links also pass the source.
                    WeixinShareHelper.getInstance().shareSceneLinkToFriend(shareParams.title, title, shareParams.url, shareParams.source);
                } else if (13 == scene) {
                    WeixinShareHelper.getInstance().shareImageToFriend(shareParams.url);
                } else {
                    WeixinShareHelper.getInstance().shareLinkToFriend(shareParams.title, title, shareParams.url, shareParams.source);
                }
            }
            if (callback != null) {
                callback.onResult(new ShareResult(true,"分享成功"
                        ,"weixin_friend"));
            }
        } else {
            if (callback != null) {
                callback.onResult(new ShareResult(false,"分享失败"
                        ,"weixin_friend"));
            }
        }
    }

    public void shareToQq() {
        final String title = StringUtils.isEmpty(shareParams.content) ? shareParams.title
                : shareParams.content;
        // A null source defaults to "momo". The default is written back into the shared params
        // object, so later users of that object see it; the Qzone path applies no such default.
        if (shareParams.source == null) {
            shareParams.source = "momo";
        }

        // Same result mapping as the Qzone listener, but with the platform key "qq".
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Toaster.show("分享成功");
                if (callback != null) {
                    callback.onResult(new ShareResult(true,"分享成功"
                            ,"qq"));
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (callback != null) {
                    callback.onResult(new ShareResult(false,"分享失败"
                            ,"qq"));
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onResult(new ShareResult(false,"取消分享"
                            ,"qq"));
                }
            }

            @Override
            public void onWarning(int i) {
            }
        };

        QQShareHelper.getInstance().shareToQQ(shareParams.source, shareParams.url, title,
                shareParams.title, activity, listener);
    }
}
