/*
 * Declares the notification facade. Through one object, callers get the system NotificationManager
 * and the app mode, create builders bound to a channel, and trigger push dispatch, reminders,
 * cache clearing and data refresh.
 */
package com.talvetra.android.router.momo

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context

interface NotificationService {

    /**
     * This empty companion object lets extension members be declared as
     * NotificationService.something.
     */
    companion object

    val notificationManager: NotificationManager
    val appMode: Int

    fun createBuilder(context: Context): NotificationBuilder
    /**
     * Returns null when the implementation does not accept the channel id.
     */
    fun createBuilder(context: Context, channelId: String): NotificationBuilder?

    fun dispatchPush(action: String?, target: String?, extra: String?)
    fun showReminder()
    fun clearCache()
    fun refreshData()


    /**
     * Setters that return NotificationBuilder can be chained. setSmallIcon, setContentIntent and
     * setAutoCancel return Unit, so a chain must stop at them and continue on the builder
     * variable.
     */
    interface NotificationBuilder {
        fun setTitle(text: CharSequence): NotificationBuilder

        fun setContentText(text: CharSequence?): NotificationBuilder
        fun setWhen(`when`: Long): NotificationBuilder
        fun setSmallIcon(resId: Int)
        fun setOngoing(ongoing: Boolean): NotificationBuilder
        fun setContentIntent(pendingIntent: PendingIntent)
        fun setTicker(text: CharSequence?): NotificationBuilder
        fun setAutoCancel(autoCancel: Boolean)
        fun build(): Notification
    }

}
