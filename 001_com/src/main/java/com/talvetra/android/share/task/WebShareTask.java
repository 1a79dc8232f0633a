/*
 * Base for share tasks whose server reply decides a channel-specific follow-up: when the task
 * succeeds, onTaskSuccess routes the reply through onShareResult to one abstract method per
 * channel name. Subclasses provide executeTask and the six handlers.
 */
package com.talvetra.android.share.task;

import android.app.Activity;

import com.talvetra.framework.task.ActivityTask;
import com.talvetra.momo.util.WebShareParams;

@Deprecated
public abstract class WebShareTask extends ActivityTask<Object, Object, String> {

    /**
     * Chosen channel name, matched exactly against the switch labels.
     */
    protected String channel;
    protected WebShareParams params;

    public WebShareTask(Activity activity, String channel, WebShareParams params) {
        super(activity);
        this.channel = channel;
        this.params = params;
    }

    protected void onShareResult(String result)  {
        // Base success handling runs before the channel handler.
        super.onTaskSuccess(result);
        // channel must not be null, since switching on a null string throws NullPointerException;
        // names with no label, e.g. "mail", go to showMessage.
        switch (channel) {
            case "qq":
                shareToQq(params, result);
                break;
            case "qzone":
                shareToQzone(params, result);
                break;
            case "weixin":
                shareToWeixin(params, result);
                break;
            case "weixin_friend":
                shareToWeixinFriend(params, result);
                break;
            case "alipay_friend":
                shareToAlipayFriend(params, result);
                break;
            default:
                showMessage(result);
        }
    }

    /**
     * 分享到qq
     */
    protected abstract void shareToQq(WebShareParams params, String result);

    /**
     * 分享到qzone
     */
    protected abstract void shareToQzone(WebShareParams params, String result);

    /**
     * 仅显示
     */
    protected abstract void showMessage(String result);

    /**
     * 分享到微信朋友
     */
    protected abstract void shareToWeixinFriend(WebShareParams params, String result);

    /**
     * 分享到微信
     */
    protected abstract void shareToWeixin(WebShareParams params, String result);

    /**
     * 分享到支付宝朋友
     */
    protected abstract void shareToAlipayFriend(WebShareParams params, String result);

    /**
     * Subclasses overriding this without calling onShareResult would skip the channel dispatch.
     */
    @Override
    protected void onTaskSuccess(String result) {
        onShareResult(result);
    }
}
