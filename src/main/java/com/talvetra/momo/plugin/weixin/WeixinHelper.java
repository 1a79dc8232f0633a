/*
 * Keeps one WeChat SDK handle, made with the app's package name as its app id, for starting a
 * WeChat sign-in.
 */
package com.talvetra.momo.plugin.weixin;

import com.talvetra.mmutil.app.AppContext;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Signs in with WeChat: asks the WeChat app to authorize this app. */
public class WeixinHelper {
    private static WeixinHelper instance;
    private final IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getContext(), AppContext.getContext().getPackageName());

    public static synchronized WeixinHelper getInstance() {
        if (instance == null) {
            instance = new WeixinHelper();
        }
        return instance;
    }

    /**
     * The result only says whether the request was handed to WeChat. The user's answer does not
     * come back through this method, and state travels with the request so that answer can be
     * matched to it.
     */
    public boolean requestAuth(String scope, String state) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
        return api.sendReq(req);
    }
}
