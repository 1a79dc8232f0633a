package com.talvetra.molive.bridge;

/**
 * The host app's notifications for the live module: the one that leads back to a radio room left
 * in the background.
 */
public interface NotificationBridger {
    void sendRadioNotification(String roomId, String originSrc, String title);

    void cancleRadioNotification();
}
