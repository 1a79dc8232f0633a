/*
 * Stand-in for the HeyTap push SDK's internals (not served by any registry): the app's push
 * services (com.heytap.mcssdk.PushService, AppPushService) hand their start intents to it.
 */
package com.heytap.mcssdk.mode;

public class CommandMessage {
    private final String content;

    public CommandMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
