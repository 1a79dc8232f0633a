/*
 * Starts a share from an Activity. It builds a PlatformSharer from the WebShareParams and share
 * type, then calls the share method that matches the platform name.
 */
package com.talvetra.android.share;

import android.app.Activity;

import com.talvetra.android.share.page.PlatformSharer;
import com.talvetra.momo.util.WebShareParams;

public class ShareLauncher {
    public static void share(Activity activity, WebShareParams params, String platform, int shareType) {
        // PlatformSharer is created before the platform name is checked, so an unknown name still
        // creates a sharer that is never used.
        PlatformSharer sharer = new PlatformSharer(params, activity, shareType, null);
        // Matching is exact and case-sensitive: "qq", "qzone", "weixin" and "weixin_friend". Any
        // other string does nothing, and a null platform throws NullPointerException in the string
        // switch.
        switch (platform) {
            case "qq":
                sharer.shareToQq();
                break;
            case "qzone":
                sharer.shareToQzone();
                break;
            case "weixin":
                sharer.shareToWeixin();
                break;
            case "weixin_friend":
                sharer.shareToWeixinFriend();
                break;
        }
    }
}
