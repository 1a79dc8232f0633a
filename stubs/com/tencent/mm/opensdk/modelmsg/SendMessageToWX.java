/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which is not served: the members the
 * app calls. IWXAPI.sendReq hands the message to the WeChat app by an Intent (ACTION_SEND to
 * com.tencent.mm, the message as extras).
 */
package com.tencent.mm.opensdk.modelmsg;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req {
        /** To a chat. */
        public static final int WXSceneSession = 0;
        /** To the moments timeline. */
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
