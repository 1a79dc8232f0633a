/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which is not served: the members the
 * app calls. IWXAPI.sendReq hands an auth request to the WeChat app by an Intent (com.tencent.mm,
 * the scope and state as extras).
 */
package com.tencent.mm.opensdk.modelmsg;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req {
        public String scope;
        public String state;
    }
}
