/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which is not served: the members the
 * app calls. IWXAPI.sendReq hands the message to the WeChat app by an Intent (ACTION_SEND to
 * com.tencent.mm, the message as extras).
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
    boolean isWXAppInstalled();

    /** The SDK level of the installed WeChat app (its version code), 0 when none is installed. */
    int getWXAppSupportAPI();

    boolean sendReq(SendMessageToWX.Req req);

    boolean sendReq(SendAuth.Req req);
}
