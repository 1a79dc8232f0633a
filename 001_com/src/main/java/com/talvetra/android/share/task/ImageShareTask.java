/*
 * Uploads an image with the share parameters for one channel through ShareApi.sendTopicSync, then
 * finishes the share on the client side for that channel. executeTask returns the server reply; on
 * success, the inherited WebShareTask dispatch calls one of the overrides here by channel name. QQ
 * and Qzone shares toast the reply when the client reports completion, Weixin shares ignore it,
 * the Alipay override does nothing, and other channels just toast it.
 */
package com.talvetra.android.share.task;

import android.app.Activity;
import android.text.TextUtils;

import com.talvetra.android.share.api.ShareApi;
import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.toast.Toaster;
import com.talvetra.momo.plugin.qq.QQApi;
import com.talvetra.momo.plugin.weixin.WeixinApi;
import com.talvetra.momo.util.WebShareParams;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ImageShareTask extends WebShareTask {

    private String imagePath;

    public ImageShareTask(Activity activity, String imagePath, String channel, WebShareParams params) {
        super(activity, channel, params);
        this.imagePath = imagePath;
    }

    @Override
    protected String executeTask(Object[] args) throws Exception {
        return fetchShareImage(args);
    }

    protected String fetchShareImage(Object[] args) throws Exception {
        return ShareApi.getInstance().sendTopicSync(imagePath, channel, params);
    }

    /**
     * An empty reply is shown as a fixed success text, otherwise the reply itself.
     */
    private void showResult(String result) {
        if (!StringUtils.isEmpty(result))
            Toaster.show(result);
        else
            Toaster.show("分享成功");
    }

    @Override
    protected void shareToQq(WebShareParams params, String result) {
        // Falls back to the content when there is no title, e.g. an empty title and content "Nice
        // pic" give "Nice pic" as the title.
        String title = !TextUtils.isEmpty(params.title) ? params.title : params.content;
        QQApi.getInstance().shareToQQ(params.picUrl, params.url, title, params.content, activity,
                new IUiListener() {
                    // Cancel, error and warning are ignored, so only a completed share shows a
                    // toast.
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onComplete(Object arg0) {
                        showResult(result);
                    }

                    @Override
                    public void onError(UiError arg0) {

                    }

                    @Override
                    public void onWarning(int arg0) {

                    }
                });
    }

    @Override
    protected void shareToQzone(WebShareParams params, String result) {
        String title = !TextUtils.isEmpty(params.title) ? params.title : params.content;
        // Same title fallback and listener as the QQ case, sent to Qzone instead.
        QQApi.getInstance().shareToQzone(params.picUrl, params.url, title, params.content, activity, new IUiListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onComplete(Object arg0) {
                showResult(result);
            }

            @Override
            public void onError(UiError arg0) {

            }

            @Override
            public void onWarning(int arg0) {

            }
        });
    }

    @Override
    protected void showMessage(String result) {
        String text = result;
        if (TextUtils.isEmpty(result)) {
            text = "分享成功";
        }
        Toaster.show(text);
    }

    @Override
    protected void shareToWeixinFriend(WebShareParams params, String result) {
        // A mini program is sent only when params ask for one and WeixinApi reports support;
        // otherwise a web page with its picture goes to the friend share.
        if (params.isMiniProgram() && WeixinApi.getInstance().isMiniProgramSupported()) {
            WeixinApi.getInstance().shareMiniProgram(params);
        } else {
            WeixinApi.getInstance().shareWebpageToFriend(params.content, params.title, params.url, params.picUrl);
        }
    }

    @Override
    protected void shareToWeixin(WebShareParams params, String result) {
        // This path passes no picture URL, unlike the friend share.
        WeixinApi.getInstance().shareWebpage(params.content, params.title, params.url);
    }

    @Override
    protected void shareToAlipayFriend(WebShareParams params, String result) {

    }
}
