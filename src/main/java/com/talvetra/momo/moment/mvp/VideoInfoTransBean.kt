/*
 * Holds the record-and-edit screen's settings as delegated properties, each backed by a Bundle
 * entry. Reading a property returns the stored entry, or its default while the key is absent.
 * Writing null removes the entry, so the default shows again. Parceling writes the whole Bundle,
 * and CREATOR wraps the Bundle it reads back, so set values travel and unset ones keep their
 * defaults.
 */
package com.talvetra.momo.moment.mvp

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.talvetra.momo.feed.bean.MusicContentBridge
import com.talvetra.momo.multpic.entity.Photo
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * What the record-and-edit screen opens with. Each setting is kept under its own name in one
 * Bundle, which is also how the bean travels in an Intent.
 */
class VideoInfoTransBean private constructor(private val values: Bundle) : Parcelable {
    /**
     * Starts with an empty Bundle, so every property reads its default until it is set.
     */
    constructor() : this(Bundle())

    var state: Int by Value(values, 0)
    var mode: Int by Value(values, 0)
    var mediaType: Int by Value(values, 0)
    var showTabs: Int by Value(values, 0)
    var finishOnResult: Int by Value(values, 0)
    var maxSelectCount: Int by Value(values, 0)
    var minSelectCount: Int by Value(values, 0)
    var requestCode: Int by Value(values, 0)
    var originalMode: Int by Value(values, 0)
    var defaultTab: Int by Value(values, 0)
    var secondTab: Int by Value(values, 0)
    var themeStyle: Int by Value(values, 0)
    /**
     * This is the only Int whose default is -1 rather than 0, and it reads -1 while no camera id
     * is stored.
     */
    var cameraId: Int by Value(values, -1)
    var cropWidth: Int by Value(values, 0)
    var cropHeight: Int by Value(values, 0)
    var maxDuration: Int by Value(values, 0)
    var minDuration: Int by Value(values, 0)
    var maxSeconds: Int by Value(values, 0)
    var selectedPosition: Int by Value(values, 0)
    var sourceType: Int by Value(values, 0)
    var sendButtonColor: Int by Value(values, 0)
    var progressColor: Int by Value(values, 0)
    var textColor: Int by Value(values, 0)
    var recordBackgroundRes: Int by Value(values, 0)
    var muteIconRes: Int by Value(values, 0)
    var thinIconRes: Int by Value(values, 0)
    var startTime: Long by Value(values, 0L)
    var endTime: Long by Value(values, 0L)
    var enableCrop: Boolean by Value(values, false)
    var enableMultiSelect: Boolean by Value(values, false)
    var enableGif: Boolean by Value(values, false)
    var enableTimer: Boolean by Value(values, false)
    var enableFlash: Boolean by Value(values, false)
    var enableSticker: Boolean by Value(values, false)
    /**
     * A true default like this one holds only while the key is absent; a stored false reads back
     * as false.
     */
    var showBeauty: Boolean by Value(values, true)
    var showFilter: Boolean by Value(values, true)
    var showAlbum: Boolean by Value(values, true)
    var showCancel: Boolean by Value(values, false)
    var showSend: Boolean by Value(values, false)
    var showTips: Boolean by Value(values, true)
    var showWatermark: Boolean by Value(values, false)
    var soundEnabled: Boolean by Value(values, true)
    var flashEnabled: Boolean by Value(values, true)
    var frontCamera: Boolean by Value(values, true)
    var allowBack: Boolean by Value(values, true)
    var recordAudio: Boolean by Value(values, false)
    /**
     * Private, so it is set only through setShowTopBar; its Bundle key is still "topBarShown".
     */
    private var topBarShown: Boolean by Value(values, true)
    var sourcePath: String? by Value(values, null)
    var targetPath: String? by Value(values, null)
    var thumbPath: String? by Value(values, null)
    var outputDir: String? by Value(values, null)
    var from: String? by Value(values, null)
    var title: String? by Value(values, null)
    var subtitle: String? by Value(values, null)
    var hint: String? by Value(values, null)
    var hintText: String? by Value(values, null)
    var topic: String? by Value(values, null)
    var tag: String? by Value(values, null)
    var label: String? by Value(values, null)
    var sendText: String? by Value(values, null)
    var cancelText: String? by Value(values, null)
    var extraBundle: Bundle? by Value(values, null)
    var musicContent: MusicContentBridge? by Value(values, null)
    /**
     * Stored with putParcelableArrayList, so the list's elements must be Parcelable, as Photo is.
     */
    var photos: ArrayList<Photo>? by Value(values, null)

    fun setShowTopBar(show: Boolean) {
        topBarShown = show
    }

    /**
     * Only the Bundle is written because the delegates hold no values of their own.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeBundle(values)

    override fun describeContents() = 0

    /** One setting: its value in the Bundle under the property's name, or the default. */
    private class Value<T>(private val values: Bundle, private val default: T) : ReadWriteProperty<Any, T> {
        /**
         * The unchecked cast relies on the stored entry having the property's type, which holds
         * while only this property's delegate writes its key.
         */
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun getValue(thisRef: Any, property: KProperty<*>): T =
            if (values.containsKey(property.name)) values.get(property.name) as T else default

        @Suppress("UNCHECKED_CAST")
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            // Property names double as Bundle keys, so renaming a property changes the key its
            // value is stored under.
            val key = property.name
            // Bundle is tested before Parcelable because a Bundle is itself Parcelable and would
            // otherwise go through putParcelable.
            when (value) {
                // Removing the key makes the getter return the default again; every nullable
                // property defaults to null, so each of them reads back null.
                null -> values.remove(key)
                is Int -> values.putInt(key, value)
                is Long -> values.putLong(key, value)
                is Boolean -> values.putBoolean(key, value)
                is String -> values.putString(key, value)
                is Bundle -> values.putBundle(key, value)
                is Parcelable -> values.putParcelable(key, value)
                is ArrayList<*> -> values.putParcelableArrayList(key, value as ArrayList<Parcelable>)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoInfoTransBean> {
            // When the Parcel holds no Bundle, an empty one is used and the bean reads all
            // defaults; the class loader lets the Bundle rebuild app types such as Photo.
            override fun createFromParcel(source: Parcel) =
                VideoInfoTransBean(source.readBundle(VideoInfoTransBean::class.java.classLoader) ?: Bundle())

            override fun newArray(size: Int) = arrayOfNulls<VideoInfoTransBean>(size)
        }
    }
}
