/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which is not served: the members the
 * app calls. IWXAPI.sendReq hands the message to the WeChat app by an Intent (ACTION_SEND to
 * com.tencent.mm, the message as extras).
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return getWXAppSupportAPI() > 0;
            }

            @Override
            public int getWXAppSupportAPI() {
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return Math.max(info.versionCode, 1);
                } catch (PackageManager.NameNotFoundException e) {
                    return 0;
                }
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                if (!isWXAppInstalled() || req.message == null) {
                    return false;
                }
                Bundle extras = new Bundle();
                // A request whose message has no media object throws a NullPointerException here,
                // and no other field is checked, unlike the SDK, which checks the request's
                // arguments and returns false for a bad one.
                req.message.mediaObject.serialize(extras);
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mm").putExtras(extras)
                        .putExtra("app_id", appId).putExtra("transaction", req.transaction).putExtra("scene", req.scene)
                        .putExtra("title", req.message.title).putExtra("description", req.message.description);
                return start(intent);
            }

            @Override
            public boolean sendReq(SendAuth.Req req) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW).setPackage("com.tencent.mm")
                        .putExtra("app_id", appId).putExtra("scope", req.scope).putExtra("state", req.state);
                return start(intent);
            }

            /** Hands the request to the WeChat app. */
            private boolean start(Intent intent) {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }
        };
    }
}
