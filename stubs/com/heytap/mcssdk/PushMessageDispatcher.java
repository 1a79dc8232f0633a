/*
 * Stand-in for the HeyTap push SDK's internals (not served by any registry): the app's push
 * services (com.heytap.mcssdk.PushService, AppPushService) hand their start intents to it.
 */
package com.heytap.mcssdk;

import android.content.Context;
import android.content.Intent;

import com.heytap.mcssdk.callback.MessageCallback;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.DataMessage;
import com.heytap.mcssdk.util.LogUtil;

/**
 * Reads a push intent: extra "type" ("data", "app" for a notification, "command") and extra
 * "content", and hands the message to the callback's processMessage for that type.
 */
public final class PushMessageDispatcher {
    private PushMessageDispatcher() {
    }

    public static void dispatch(Context context, Intent intent, MessageCallback callback) {
        String type = intent == null ? null : intent.getStringExtra("type");
        String content = intent == null ? null : intent.getStringExtra("content");
        if ("data".equals(type)) {
            callback.processMessage(context, new DataMessage(content));
        } else if ("app".equals(type)) {
            callback.processMessage(context, new AppMessage(content));
        } else if ("command".equals(type)) {
            callback.processMessage(context, new CommandMessage(content));
        } else {
            LogUtil.d("not a push message: " + intent);
        }
    }

    /** Hands a data message on to the push manager. */
    public static void deliver(Context context, DataMessage message, PushManager pushManager) {
        pushManager.onDataMessage(context, message);
    }
}
