/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which is not served: the members the
 * app calls. IWXAPI.sendReq hands the message to the WeChat app by an Intent (ACTION_SEND to
 * com.tencent.mm, the message as extras).
 */
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    @Override
    public void serialize(Bundle bundle) {
        bundle.putString("webpage_url", webpageUrl);
    }
}
