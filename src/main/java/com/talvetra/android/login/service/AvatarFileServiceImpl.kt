/*
 * Connects the login screens to the host app. Intents to the home screen and to a login's source
 * screen are built and started here, accounts are checked and saved through AccountKit and
 * LoginResultHandler, and flags and avatar keys are kept in KV. When an avatar save has notify
 * set, it broadcasts on ACTION_AVATAR_SAVED, and the receivers made by registerAvatarFileReceiver
 * pass the broadcast's "avatar" extra to their callback.
 */
package com.talvetra.android.login.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cosmos.mdlog.MDLog
import com.talvetra.android.login.bindphone.view.BindPhoneStatusActivity
import com.talvetra.android.login.config.BindPhoneConfig
import com.talvetra.android.mvvm.base.data.api.LoginResultHandler
import com.talvetra.framework.storage.kv.KV
import com.talvetra.http.exception.HttpBaseException
import com.talvetra.mmutil.app.AppContext
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.moarch.account.AccountKit
import com.talvetra.momo.maintab.MaintabActivity
import org.json.JSONObject
import java.io.File
import android.graphics.Bitmap
import com.talvetra.framework.base.BaseReceiver
import com.talvetra.momo.util.AppEnvUtil
import com.talvetra.momo.util.BroadcastHelper
import com.talvetra.momo.util.MediaFileUtil

class AvatarFileServiceImpl : AvatarFileService {
    override fun getMainTabIntent(context: Context, fromLogin: Boolean, isFirstLogin: Boolean, showSplash: Boolean): Intent =
        Intent(context, MaintabActivity::class.java)
            .putExtra("KEY_FROM_LOGIN", fromLogin)
            .putExtra("KEY_IS_FIRST_LOGIN", isFirstLogin)
            .putExtra("KEY_GOTO_MAINTAB_SHOW_SPLASH", showSplash)

    /**
     * True only when a stored account has this id and is still logged in; an unknown id gives
     * false.
     */
    override fun isValidUser(userId: String): Boolean =
        AccountKit.getAccountManager().getAccountList().any { it.id == userId && it.hasLogin() }

    override fun saveLoginData(momoid: String, session: String, profile: JSONObject?, isLiveAdChannel: Boolean, liveChannelGuideGoto: String?, extra: Any?) {
        // Only the id, session, profile and live-channel values are passed on; the other arguments
        // are fixed as empty strings, -1 and false.
        LoginResultHandler.handleLogin(momoid, session, "", "", -1, false, null, profile, isLiveAdChannel, liveChannelGuideGoto, -1)
    }

    override fun setLoginFlag(flag: Boolean) = KV.saveValue("key_login_flag", flag)

    /**
     * An HttpBaseException shows its message as a toast; any other throwable is only logged.
     */
    override fun getTaskErrorHandler() = AvatarFileService.TaskErrorHandler { e ->
        if (e is HttpBaseException) Toaster.show(e.message) else MDLog.printErrStackTrace("log_module", e)
    }

    /**
     * A null or empty name, or one Class.forName cannot load, gives null instead of throwing, so
     * openAvatarPage falls back to home.
     */
    override fun getTargetActivity(name: String?): Class<*>? =
        if (name.isNullOrEmpty()) null else runCatching { Class.forName(name) }.getOrNull()

    /**
     * Skipped unless the config's tips flag is exactly 1; for example, 0 and 2 both skip.
     */
    override fun shouldSkipBindPhone() = BindPhoneConfig.getInstance().bindPhoneTipsEnable != 1

    override fun startMain(activity: Activity, showBindPhone: Boolean, isFirstLogin: Boolean, showSplash: Boolean) {
        // CLEAR_TOP finishes the screens above an existing home screen, so the login screens
        // close.
        val main = getMainTabIntent(activity, true, isFirstLogin, showSplash).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (showBindPhone) {
            // The bind-phone screen goes on top with home under it, so going back from it lands on
            // home.
            activity.startActivities(arrayOf(main, Intent(activity, BindPhoneStatusActivity::class.java)))
        } else {
            activity.startActivity(main)
        }
    }

    /** The screen the login started from, else home (the avatar prompt of the larger program is not here). */
    override fun openAvatarPage(activity: Activity?, addingAccount: Boolean, source: String?, isFirstLogin: Boolean, loggedIn: Boolean) {
        // Nothing opens without an activity or before the login has finished.
        if (activity == null || !loggedIn) return
        val target = getTargetActivity(source)
        val intent = if (target != null) Intent(activity, target) else getMainTabIntent(activity, true, isFirstLogin, false)
        // With SINGLE_TOP added to CLEAR_TOP, an existing instance of the target gets this intent
        // instead of being recreated.
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }

    override fun getAppId(): String = AppContext.getContext().packageName

    override fun isKeyChainLoginEnabled() = KV.getBoolean("key_keychain_login_enable", true)

    /** Nothing is kept: ImageLoader loads each avatar when it is shown. */
    override fun clearAvatarCache() {
    }

    override fun registerAvatarFileReceiver(activity: Activity, callback: (String?) -> Unit): BaseReceiver =
        BaseReceiver(activity).apply {
            // The callback gets the guid from the bitmap saveAvatar or the server key from the
            // other saveAvatar.
            setReceiveListener { callback(it.getStringExtra("avatar")) }
            register(ACTION_AVATAR_SAVED)
        }

    override fun handleActivityResult(resultCode: Int) = Toaster.show("头像选择失败，请重试")

    /**
     * A "path" extra wins; otherwise the path of the data URI is used, and null is returned when
     * neither is present.
     */
    override fun fromIntent(intent: Intent): File? =
        (intent.getStringExtra("path") ?: intent.data?.path)?.let { File(it) }

    override fun saveAvatar(guid: String, bitmap: Bitmap, type: Int, notify: Boolean): File? =
        MediaFileUtil.saveBitmap(bitmap, MediaFileUtil.getImageFile(guid, type))?.also { file ->
            if (notify) {
                // Sent only after the bitmap was written; a failed write returns null and notifies
                // no one.
                BroadcastHelper.sendBroadcast(AppContext.getContext(),
                    Intent(ACTION_AVATAR_SAVED).putExtra("avatar", guid).putExtra("path", file.path))
            }
        }

    override fun saveAvatar(id: String, avatar: String, type: Int, notify: Boolean) {
        // There is one key per type and id; for example, type 1 and id "42" give "avatar_1_42",
        // and a later save overwrites it.
        KV.saveValue("avatar_${type}_$id", avatar)
        if (notify) {
            BroadcastHelper.sendBroadcast(AppContext.getContext(),
                Intent(ACTION_AVATAR_SAVED).putExtra("id", id).putExtra("avatar", avatar))
        }
    }

    override fun avatarSize() = 150

    /** Nothing in this part asks which login pages are open, so they are not kept. */
    override fun onPageCreate(pageKey: String) {}

    override fun onPageResume(pageKey: String, activity: Activity) {}

    override fun onPageDestroy(pageKey: String) {}

    companion object {
        /**
         * Built once when the companion loads, as the package name plus ".action.avatar_saved";
         * both saveAvatar methods and the receiver use it.
         */
        val ACTION_AVATAR_SAVED = AppEnvUtil.getAppPackageName() + ".action.avatar_saved"
    }
}
