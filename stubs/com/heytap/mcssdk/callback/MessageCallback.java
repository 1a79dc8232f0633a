/*
 * Stand-in for the HeyTap push SDK's internals (not served by any registry): the app's push
 * services (com.heytap.mcssdk.PushService, AppPushService) hand their start intents to it.
 */
package com.heytap.mcssdk.callback;

import android.content.Context;

import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.DataMessage;

public interface MessageCallback {
    void processMessage(Context context, DataMessage message);

    void processMessage(Context context, AppMessage notification);

    void processMessage(Context context, CommandMessage command);
}
