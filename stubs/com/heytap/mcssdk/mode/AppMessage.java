/*
 * Stand-in for the HeyTap push SDK's internals (not served by any registry): the app's push
 * services (com.heytap.mcssdk.PushService, AppPushService) hand their start intents to it.
 */
package com.heytap.mcssdk.mode;

public class AppMessage {
    private final String content;

    public AppMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
