package com.talvetra.android.login.router

import android.app.Activity
import android.content.Context
import com.talvetra.android.mvvm.register.domain.model.ThirdRegisterModel

/**
 * Opens the login pages.
 */
interface LoginRouter {
    /** addAccount opens the login that adds an account to the signed-in ones. */
    fun gotoLogin(context: Context, source: String?, addAccount: Boolean)

    /** Asks how to pick the avatar: from the album (albumRequestCode) or the camera (cameraRequestCode). */
    fun chooseAvatar(activity: Activity, albumRequestCode: Int, cameraRequestCode: Int)

    /** A phone register went through: home, as a first login. */
    fun handlePhoneRegisterSuccess(activity: Activity, sex: String, age: Int, avatarId: String, lat: Double, lng: Double, authActivityName: String?)

    /** A third-party register went through; false when the register flow is to finish it itself. */
    fun handleThirdRegisterSuccess(activity: Activity, name: String, birthday: String, sex: String, lat: Double, lng: Double,
                                   authActivityName: String?, isFirstLogin: Boolean): Boolean

    /** The register flow's login ends here, without asking to bind a phone. */
    fun shouldFinishLogin(): Boolean

    /** The login after a register is done: home, with the bind-phone screen over it when asked. */
    fun onLoginSuccess(activity: Activity, showBindPhone: Boolean, isFirstLogin: Boolean, registerInfo: ThirdRegisterModel?)
}
