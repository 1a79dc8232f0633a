package com.talvetra.momo

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.Bundle
import com.talvetra.android.router.momo.NotificationService
import com.talvetra.mmutil.app.AppContext
import com.talvetra.momo.setting.tools.UploadStateHelper
import com.talvetra.momo.util.BroadcastHelper

/**
 * The running app's services, over the app's context: its notifications, its own broadcasts, its
 * cache and its database (the users, sessions, messages and rooms that the services store).
 */
object MomoApplication {
    const val ACTION_REFRESH_DATA = "actions.refreshdata"
    private const val DEFAULT_CHANNEL = "com.talvetra.momo.notification.default.new"

    private val context: Context get() = AppContext.getContext()

    val notificationManager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Shows the reminder notification with that id (a number), titled with the app's name. */
    fun showReminder(id: String) {
        val builder = ChannelNotificationBuilder(context, DEFAULT_CHANNEL)
            .setTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setWhen(System.currentTimeMillis())
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
        builder.setAutoCancel(true)
        notificationManager.notify(id.toInt(), builder.build())
    }

    /** The video being published goes back to no upload. */
    fun resetState() = UploadStateHelper.setCurrentState(UploadStateHelper.getDefaultState())

    fun clearCache() {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Tells the app's screens to load their data again. */
    fun refreshData() = dispatchMessage(Bundle(), ACTION_REFRESH_DATA)

    /** Sends the app's own broadcast of that action with the bundle as its extras. */
    fun dispatchMessage(bundle: Bundle, action: String) {
        BroadcastHelper.sendBroadcast(context, Intent(action).putExtras(bundle))
    }

    private var database: Pair<Context, SQLiteOpenHelper>? = null

    /** The app's database, opened on the current context. */
    @Synchronized
    fun getDatabase(): SQLiteDatabase {
        val open = database?.takeIf { it.first === context } ?: (context to object : SQLiteOpenHelper(context, DATABASE, null, 1) {
            override fun onCreate(db: SQLiteDatabase) = SCHEMA.forEach(db::execSQL)

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        })
        database = open
        return open.second.writableDatabase
    }

    fun getWritableDatabase(): SQLiteDatabase = getDatabase()

    private const val DATABASE = "momo.db"
    private val SCHEMA = listOf(
        "CREATE TABLE users (momoid TEXT PRIMARY KEY, json TEXT)",
        "CREATE TABLE sessions (session_id TEXT PRIMARY KEY, type INTEGER, remote_id TEXT, remark TEXT, order_id INTEGER, fetch_time INTEGER, last_msg_id TEXT, unread INTEGER DEFAULT 0, sticky INTEGER DEFAULT 0)",
        "CREATE TABLE messages (msg_id TEXT PRIMARY KEY, chat_type INTEGER, remote_id TEXT, time INTEGER, json TEXT)",
    )

    /** A notification on one channel, which is created the first time it is used. */
    class ChannelNotificationBuilder(context: Context, channelId: String) : NotificationService.NotificationBuilder {
        private val builder: Notification.Builder

        init {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            builder = if (Build.VERSION.SDK_INT >= 26) {
                if (manager.getNotificationChannel(channelId) == null) {
                    val importance = if (channelId.endsWith(".high")) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
                    manager.createNotificationChannel(NotificationChannel(channelId, channelId, importance))
                }
                Notification.Builder(context, channelId)
            } else {
                @Suppress("DEPRECATION")
                Notification.Builder(context)
            }
        }

        override fun setTitle(text: CharSequence) = apply { builder.setContentTitle(text) }

        override fun setContentText(text: CharSequence?) = apply { builder.setContentText(text) }

        override fun setWhen(`when`: Long) = apply { builder.setWhen(`when`) }

        override fun setSmallIcon(resId: Int) {
            builder.setSmallIcon(resId)
        }

        override fun setOngoing(ongoing: Boolean) = apply { builder.setOngoing(ongoing) }

        override fun setContentIntent(pendingIntent: PendingIntent) {
            builder.setContentIntent(pendingIntent)
        }

        override fun setTicker(text: CharSequence?) = apply { builder.setTicker(text) }

        override fun setAutoCancel(autoCancel: Boolean) {
            builder.setAutoCancel(autoCancel)
        }

        override fun build(): Notification = builder.build()
    }
}
