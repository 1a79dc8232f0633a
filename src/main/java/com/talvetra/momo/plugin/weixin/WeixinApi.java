package com.talvetra.momo.plugin.weixin;

import com.talvetra.momo.util.WebShareParams;

/** Shares web pages to WeChat: to a chat with their picture, or to the timeline. */
public class WeixinApi {
    private static WeixinApi instance;
    private final WeixinShareHelper helper = WeixinShareHelper.getInstance();

    public static synchronized WeixinApi getInstance() {
        if (instance == null) {
            instance = new WeixinApi();
        }
        return instance;
    }

    public boolean isMiniProgramSupported() {
        return helper.isMiniProgramSupported();
    }

    public void shareMiniProgram(WebShareParams params) {
        helper.shareMiniProgram(params);
    }

    /** picUrl stays out: WeChat takes a link's thumbnail as image bytes, which are not fetched here. */
    public void shareWebpageToFriend(String content, String title, String url, String picUrl) {
        helper.shareLinkToFriend(title, content, url, null);
    }

    public void shareWebpage(String content, String title, String url) {
        helper.shareLinkToTimeline(title, content, url);
    }
}
