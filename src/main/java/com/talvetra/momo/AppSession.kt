package com.talvetra.momo

import android.app.Activity
import com.talvetra.framework.storage.kv.KV
import com.talvetra.moarch.account.AccountManager
import com.talvetra.momo.messages.MessageManager
import com.talvetra.momo.util.AppConfig
import com.talvetra.momo.service.bean.User
import com.talvetra.momo.service.user.UserService

/**
 * The running session: the activity on top, the open message page, the current user's state.
 */
object AppSession {
    const val KEY_VIP = "key_current_user_vip"

    /** The open chat page, if any; opening another chat page finishes it. */
    @JvmStatic
    var currentMessageActivity: Activity? = null

    private var currentUser: User? = null

    /** The signed-in user (from the user store, else bare), kept while the same account is signed in. */
    @JvmStatic
    @Synchronized
    fun getCurrentUser(): User? {
        val id = getMomoId() ?: return null
        return currentUser?.takeIf { it.momoid == id } ?: (UserService.getInstance().get(id) ?: User(id)).also { currentUser = it }
    }

    @JvmStatic
    fun getMomoId(): String? = AccountManager.getInstance().currentUserId

    @JvmStatic
    fun isLoggedIn(): Boolean = AccountManager.getInstance().isLoggedIn

    /** Whether the id is the signed-in user's, whose user the session keeps. */
    @JvmStatic
    fun hasCache(momoid: String?): Boolean = momoid != null && momoid == getMomoId()

    @JvmStatic
    fun getConfig(): AppConfig = AppConfig.instance

    /** Where the app's messages are sent from. */
    @JvmStatic
    fun getBus(): MessageManager = MessageManager.getInstance()

    /** The message tab's unread marks are cleared: every session is read. */
    @JvmStatic
    fun resetMessageTab() = getApp().getDatabase().execSQL("UPDATE sessions SET unread = 0")

    /** The feed tab's bubble is cleared. */
    @JvmStatic
    fun resetFeedTab() = KV.saveValue(KEY_FEED_BUBBLE, 0)

    const val KEY_FEED_BUBBLE = "feed_tab_bubble_count"

    /** The running app's services. */
    @JvmStatic
    fun getApp(): MomoApplication = MomoApplication

    @JvmStatic
    fun getTopActivity(): Activity? = AppLifecycle.lifecycleStack.lastOrNull()

    /** Whether the current user is VIP, as the server last told (KV); false until told. */
    @JvmStatic
    fun isVip(): Boolean = KV.getBoolean(KEY_VIP, false)
}
