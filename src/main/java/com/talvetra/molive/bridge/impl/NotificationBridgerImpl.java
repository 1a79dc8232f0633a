/*
 * Shows the radio room's ongoing notification and cancels it, both under one fixed id, so a newer
 * send replaces the shown notification instead of adding a second one.
 */
package com.talvetra.molive.bridge.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talvetra.android.router.momo.NotificationService;
import com.talvetra.mmutil.app.AppContext;
import com.talvetra.molive.bridge.NotificationBridger;
import com.talvetra.molive.gui.activities.live.base.LiveActivity;

import info.xudshen.android.appasm.AppAssembler;

/**
 * Shows the radio room's notification through the app's NotificationService; tapping it opens the
 * room again.
 */
public class NotificationBridgerImpl implements NotificationBridger {
    /**
     * This is both the notification id and the PendingIntent request code, and
     * cancleRadioNotification removes what sendRadioNotification showed only because both use it.
     */
    public static final int RADIO_NOTIFICATION_ID = 1301;

    @Override
    public void sendRadioNotification(String roomId, String originSrc, String title) {
        Context context = AppContext.getContext();
        NotificationService service = AppAssembler.getService(NotificationService.class);
        // The intent is started from outside an activity, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(context, LiveActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(LiveActivity.KEY_ROOM_ID, roomId).putExtra(LiveActivity.KEY_ORIGIN_SRC, originSrc);
        NotificationService.NotificationBuilder builder = service.createBuilder(context).setTitle(title == null ? "" : title).setOngoing(true);
        builder.setSmallIcon(android.R.drawable.ic_media_play);
        // FLAG_UPDATE_CURRENT puts the newest room id and source into an existing PendingIntent
        // with this request code, and FLAG_IMMUTABLE stops others from changing its extras.
        builder.setContentIntent(PendingIntent.getActivity(context, RADIO_NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        service.getNotificationManager().notify(RADIO_NOTIFICATION_ID, builder.build());
    }

    @Override
    public void cancleRadioNotification() {
        AppAssembler.getService(NotificationService.class).getNotificationManager().cancel(RADIO_NOTIFICATION_ID);
    }
}
