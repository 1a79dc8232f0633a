/*
 * Implements NotificationService by delegating to the application object from AppSession.getApp(),
 * to ReceiverHelper and to AppConfig. Its only logic of its own is the channel check in
 * createBuilder.
 */
package com.talvetra.android.router.momo

import android.app.NotificationManager
import android.content.Context
import com.talvetra.momo.AppSession
import com.talvetra.momo.MomoApplication
import com.talvetra.momo.protocol.imjson.receiver.ReceiverHelper
import com.talvetra.momo.util.AppConfig

class NotificationServiceImpl : NotificationService {

    /**
     * This is resolved on every access, so it follows whatever application object AppSession
     * returns at that moment.
     */
    override val notificationManager: NotificationManager
        get() = AppSession.getApp().notificationManager

    /**
     * The default channel id is in the accepted set below, so the inner call never returns null
     * through that check.
     */
    override fun createBuilder(context: Context): NotificationService.NotificationBuilder =
        createBuilder(context, "com.talvetra.momo.notification.default.new")!!

    override fun createBuilder(context: Context, channelId: String): NotificationService.NotificationBuilder? {
        // Only these four channel ids get a builder. Any other id, such as a misspelled one,
        // yields null.
        if (channelId != "com.talvetra.momo.notification.default.new" &&
            channelId != "com.talvetra.momo.notification.high" &&
            channelId != "com.talvetra.downloader.notification" &&
            channelId != "com.talvetra.momo.notification.normal"
        ) {
            return null
        }
        return MomoApplication.ChannelNotificationBuilder(context, channelId) as NotificationService.NotificationBuilder
    }

    override fun dispatchPush(action: String?, target: String?, extra: String?) {
        ReceiverHelper.dispatchPush(AppSession.getApp(), action, target, extra)
    }

    override fun showReminder() {
        // Always passes the same fixed id to showReminder, so callers cannot pick another.
        AppSession.getApp().showReminder("1000001")
    }

    override fun clearCache() {
        AppSession.getApp().clearCache()
    }

    override fun refreshData() {
        AppSession.getApp().refreshData()
    }

    /**
     * Read from AppConfig.instance on each access rather than cached.
     */
    override val appMode: Int
        get() = AppConfig.instance.appMode
}
