/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which is not served: the members the
 * app calls. IWXAPI.sendReq hands the message to the WeChat app by an Intent (ACTION_SEND to
 * com.tencent.mm, the message as extras).
 */
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

public class WXMediaMessage {
    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public interface IMediaObject {
        void serialize(Bundle bundle);
    }
}
