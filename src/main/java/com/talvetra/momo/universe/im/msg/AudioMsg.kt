/*
 * The whole message parcels as one Gson JSON string, so every field crosses the parcel and a new
 * field needs no parcel code. CREATOR decodes that string into a new instance.
 */
package com.talvetra.momo.universe.im.msg

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A universe chat's audio message (parcelled as JSON); played is 1 once heard. */
class AudioMsg : Parcelable {
    var content: String? = null
    var remoteId: String? = null
    var messageTime: Long = 0
    var localTime: Long = 0
    var chatType: Int = 0
    var msgId: String? = null
    var selfId: String? = null
    var receive: Boolean = false
    var status: Int = 0
    var fileName: String? = null
    var ft: Int = 0
    var played: Int = 0
    var mediaTime: Long = 0
    var tempFilePath: String? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<AudioMsg> {
        // This reads the single string that writeToParcel wrote, so the two must stay paired.
        override fun createFromParcel(source: Parcel): AudioMsg = Gson().fromJson(source.readString(), AudioMsg::class.java)

        override fun newArray(size: Int) = arrayOfNulls<AudioMsg>(size)
    }
}
