/*
 * Stand-in for the HeyTap push SDK's internals (not served by any registry): the app's push
 * services (com.heytap.mcssdk.PushService, AppPushService) hand their start intents to it.
 */
package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.mode.DataMessage;
import com.heytap.mcssdk.util.LogUtil;

/** The SDK's manager; here it only logs the data messages that reach it. */
public final class PushManager {
    private static final PushManager instance = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    void onDataMessage(Context context, DataMessage message) {
        LogUtil.d("data message delivered: " + message.getContent());
    }
}
