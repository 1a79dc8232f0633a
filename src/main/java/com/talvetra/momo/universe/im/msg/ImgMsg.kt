/*
 * Like AudioMsg and TextMsg, the message parcels as a single Gson JSON string. writeToParcel
 * writes it and CREATOR decodes it into a new instance, so every field crosses the parcel without
 * per-field code.
 */
package com.talvetra.momo.universe.im.msg

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A universe chat's image message (parcelled as JSON): the image file, its size and original size. */
class ImgMsg : Parcelable {
    var content: String? = null
    var remoteId: String? = null
    var messageTime: Long = 0
    var localTime: Long = 0
    var chatType: Int = 0
    var msgId: String? = null
    var selfId: String? = null
    var status: Int = 0
    var fileSize: Long = 0
    var fileName: String? = null
    /**
     * This is an Int, while fileSize is a Long.
     */
    var originImgSize: Int = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<ImgMsg> {
        override fun createFromParcel(source: Parcel): ImgMsg = Gson().fromJson(source.readString(), ImgMsg::class.java)

        override fun newArray(size: Int) = arrayOfNulls<ImgMsg>(size)
    }
}
