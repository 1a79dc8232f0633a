/*
 * The fields parcel as one Gson JSON string, and CREATOR decodes that string into a new instance,
 * so adding a field needs no parcel code.
 */
package com.talvetra.momo.universe.im.msg

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A universe chat's text message (parcelled as JSON). */
class TextMsg : Parcelable {
    var content: String? = null
    var remoteId: String? = null
    var messageTime: Long = 0
    var localTime: Long = 0
    var chatType: Int = 0
    var msgId: String? = null
    var selfId: String? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<TextMsg> {
        // This reads exactly the one string that writeToParcel wrote.
        override fun createFromParcel(source: Parcel): TextMsg = Gson().fromJson(source.readString(), TextMsg::class.java)

        override fun newArray(size: Int) = arrayOfNulls<TextMsg>(size)
    }
}
