/*
 * Implements LoginRouter by passing each call to goto dispatch, a picker dialog, or the
 * AvatarFileService found through AppAssembler. handleThirdRegisterSuccess returns false in every
 * case, which leaves the register flow to finish itself. handlePhoneRegisterSuccess opens the
 * avatar page and does not read its sex, age, avatar or location arguments.
 */
package com.talvetra.android.login.router

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import com.talvetra.android.login.service.AvatarFileService
import com.talvetra.android.mvvm.register.domain.model.ThirdRegisterModel
import info.xudshen.android.appasm.AppAssembler
import com.talvetra.momo.navigation.GotoDispatcher
import org.json.JSONObject

/**
 * Opens the login page through its goto ("goto_login", or "goto_add_account_login"), with the source.
 */
class LoginRouterImpl : LoginRouter {
    override fun gotoLogin(context: Context, source: String?, addAccount: Boolean) {
        val key = if (addAccount) "goto_add_account_login" else "goto_login"
        // The goto string has the form "[|key|json]". Source "feed" gives
        // [|goto_login|{"source":"feed"}]. A null source gives {} because JSONObject.put with a
        // null value removes the key.
        GotoDispatcher.create("[|$key|${JSONObject().put("source", source)}]", context).dispatch()
    }

    override fun chooseAvatar(activity: Activity, albumRequestCode: Int, cameraRequestCode: Int) {
        // Item 0 is the album and item 1 the camera; which is the tapped index in this array.
        AlertDialog.Builder(activity).setItems(arrayOf("从相册选择", "拍照")) { _, which ->
            val intent = if (which == 0) Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            else Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The request code tells the caller's onActivityResult whether the result came from
            // the album or the camera.
            activity.startActivityForResult(intent, if (which == 0) albumRequestCode else cameraRequestCode)
        }.show()
    }

    override fun handlePhoneRegisterSuccess(activity: Activity, sex: String, age: Int, avatarId: String, lat: Double, lng: Double,
                                            authActivityName: String?) {
        AppAssembler.getService(AvatarFileService::class.java).openAvatarPage(activity, false, authActivityName, true, true)
    }

    override fun handleThirdRegisterSuccess(activity: Activity, name: String, birthday: String, sex: String, lat: Double, lng: Double,
                                            authActivityName: String?, isFirstLogin: Boolean): Boolean = false

    override fun shouldFinishLogin() = AppAssembler.getService(AvatarFileService::class.java).shouldSkipBindPhone()

    /**
     * registerInfo is not read, and startMain's last flag is fixed to false.
     */
    override fun onLoginSuccess(activity: Activity, showBindPhone: Boolean, isFirstLogin: Boolean, registerInfo: ThirdRegisterModel?) =
        AppAssembler.getService(AvatarFileService::class.java).startMain(activity, showBindPhone, isFirstLogin, false)
}
