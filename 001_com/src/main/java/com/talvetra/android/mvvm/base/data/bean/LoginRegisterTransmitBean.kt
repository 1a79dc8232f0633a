/*
 * Carries login and registration state (login source, multi-account details, verification-code and
 * registration inputs, third-party user info and a location fix) as one Parcelable value.
 * writeToParcel flattens the 31 properties in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.talvetra.android.mvvm.base.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.talvetra.android.mvvm.thirdlogin.data.bean.BaseThirdUserInfo
import com.talvetra.moarch.account.AccountKit

/**
 * Defaults are evaluated left to right on each call, so previousUserId sees the final
 * isAddingMultiAccount. For example, if multi-account login is off, previousUserId becomes "".
 * JvmOverloads gives Java callers overloads that fill trailing defaults. The var fields can be
 * updated after construction.
 */
data class LoginRegisterTransmitBean @JvmOverloads constructor(
    // 当前登录来源
    val loginSource: String? = "login_source_other",

    val authActivityName: String? = null,

    val multiPreviousUserName: String? = null,
    val multiPreviousUserAvatar: String? = null,
    /**
     * 用于账号登录自动登录
     */
    val autoLoginForAccountLogin: Boolean = false,

    // 预设的userName
    val presetNameForAccountLogin: String? = null,
    val presetPasswordForAccountLogin: String? = null,

    //用于多账号登录  相关
    val isAddingMultiAccount: Boolean = AccountKit.getAccountManager().isMultiAccountLogin(),
    // 仅在添加多账号时取当前账号的用户id
    val previousUserId: String? = if (isAddingMultiAccount) AccountKit.getAccountManager().getCurrentUserId() else "",

    val verifyCodeAvatar: String? = null,
    val verifyCodeArea: String? = null,
    val verifyCodePhone: String? = null,
    val verifyCodeTimeGap: Int = 60,  // 验证码间隔

    // 注册使用的相关数据
    var registerType: Int = 0,
    val registerAreaCode: String? = null,
    val registerPhone: String? = null,
    val registerToken: String? = null,
    var registerName: String? = null,
    var registerBirthday: String? = null,
    var registerSex: String? = null,

    val thirdUserInfo: BaseThirdUserInfo? = null,

    // 定位信息
    var hasLocation: Boolean = false,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var acc: Double = 0.0,
    var locType: Int = 0,
    var locater: Int = 0,
    var locTime: Long = 0,

    val nickFName: String? = null,
    val nickMName: String? = null,

    private var fromThirdType: Int = -1
) : Parcelable {

    /**
     * Each read must match the type and position of the write in writeToParcel, so a new property
     * needs both lists changed at the same index. Booleans come back as byte != 0, so only a
     * written 0 yields false. Every argument is passed explicitly, which means the AccountKit
     * defaults are not consulted when restoring.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(BaseThirdUserInfo::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt())

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(loginSource)
        dest.writeString(authActivityName)
        dest.writeString(multiPreviousUserName)
        dest.writeString(multiPreviousUserAvatar)
        dest.writeByte(if (autoLoginForAccountLogin) 1 else 0)
        dest.writeString(presetNameForAccountLogin)
        dest.writeString(presetPasswordForAccountLogin)
        // Written as 1 or 0 and read back by the Parcel constructor's second byte comparison.
        dest.writeByte(if (isAddingMultiAccount) 1 else 0)
        dest.writeString(previousUserId)
        dest.writeString(verifyCodeAvatar)
        dest.writeString(verifyCodeArea)
        dest.writeString(verifyCodePhone)
        dest.writeInt(verifyCodeTimeGap)
        dest.writeInt(registerType)
        dest.writeString(registerAreaCode)
        dest.writeString(registerPhone)
        dest.writeString(registerToken)
        dest.writeString(registerName)
        dest.writeString(registerBirthday)
        dest.writeString(registerSex)
        // Flag 0 is passed; a null thirdUserInfo is written as a null marker, and readParcelable
        // on the reading side returns null for it.
        dest.writeParcelable(thirdUserInfo, 0)
        dest.writeByte(if (hasLocation) 1 else 0)
        dest.writeDouble(lat)
        dest.writeDouble(lng)
        dest.writeDouble(acc)
        dest.writeInt(locType)
        dest.writeInt(locater)
        dest.writeLong(locTime)
        dest.writeString(nickFName)
        dest.writeString(nickMName)
        // Written last, so it must also be read last, as the final readInt in the Parcel
        // constructor.
        dest.writeInt(fromThirdType)
    }


    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<LoginRegisterTransmitBean> {
        override fun createFromParcel(parcel: Parcel): LoginRegisterTransmitBean {
            return LoginRegisterTransmitBean(parcel)
        }

        /**
         * Returns a typed array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<LoginRegisterTransmitBean?> {
            return arrayOfNulls(size)
        }
    }
}
