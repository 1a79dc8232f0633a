/*
 * Every share builds a WeChat media message and passes through send. Send tags it with a fixed
 * transaction name for its kind and sets a chat or the timeline as the scene. One SDK handle, made
 * with the app's package name as its app id, serves all of them.
 */
package com.talvetra.momo.plugin.weixin;

import com.talvetra.mmutil.app.AppContext;
import com.talvetra.momo.util.WebShareParams;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares links, pictures and mini programs to WeChat (a chat or the timeline) through the WeChat
 * SDK. A "scene" link is a link that the share's scene asked for; it is told apart by its
 * transaction.
 */
public class WeixinShareHelper {
    private static WeixinShareHelper instance;
    private final IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getContext(), AppContext.getContext().getPackageName());

    public static synchronized WeixinShareHelper getInstance() {
        if (instance == null) {
            instance = new WeixinShareHelper();
        }
        return instance;
    }

    public boolean isInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * Any API level above 0 counts as support; no minimum level is compared.
     */
    public boolean isMiniProgramSupported() {
        return api.getWXAppSupportAPI() > 0;
    }

    /**
     * Mini programs go only to a chat. webpageUrl is the page WeChat opens where the mini program
     * cannot be shown, and userName takes the program's original id.
     */
    public void shareMiniProgram(WebShareParams params) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = params.url;
        program.userName = params.miniProgramOriginalId;
        program.path = params.miniProgramPath;
        program.miniprogramType = params.miniProgramType;
        send("miniprogram", SendMessageToWX.Req.WXSceneSession, program, params.title, params.content);
    }

    /**
     * Images carry no title or description, and the URL is passed on unchanged as the image's
     * path.
     */
    public void shareImageToTimeline(String imageUrl) {
        send("image", SendMessageToWX.Req.WXSceneTimeline, image(imageUrl), null, null);
    }

    public void shareImageToFriend(String imageUrl) {
        send("image", SendMessageToWX.Req.WXSceneSession, image(imageUrl), null, null);
    }

    public void shareLinkToTimeline(String title, String desc, String url) {
        send("link", SendMessageToWX.Req.WXSceneTimeline, new WXWebpageObject(url), title, desc);
    }

    /**
     * Builds the same message as shareLinkToTimeline; only the transaction name differs.
     */
    public void shareSceneLinkToTimeline(String title, String desc, String url) {
        send("scene_link", SendMessageToWX.Req.WXSceneTimeline, new WXWebpageObject(url), title, desc);
    }

    /** source (the app the link comes from) is not shown in a WeChat chat. */
    public void shareLinkToFriend(String title, String desc, String url, String source) {
        send("link", SendMessageToWX.Req.WXSceneSession, new WXWebpageObject(url), title, desc);
    }

    public void shareSceneLinkToFriend(String title, String desc, String url, String source) {
        send("scene_link", SendMessageToWX.Req.WXSceneSession, new WXWebpageObject(url), title, desc);
    }

    private static WXImageObject image(String imageUrl) {
        WXImageObject image = new WXImageObject();
        image.imagePath = imageUrl;
        return image;
    }

    /**
     * The transaction is returned with WeChat's answer to this request, so whoever handles the
     * answer can see which kind of share it was. The boolean from sendReq is not passed back to
     * callers.
     */
    private void send(String transaction, int scene, WXMediaMessage.IMediaObject object, String title, String desc) {
        WXMediaMessage message = new WXMediaMessage(object);
        message.title = title;
        message.description = desc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
