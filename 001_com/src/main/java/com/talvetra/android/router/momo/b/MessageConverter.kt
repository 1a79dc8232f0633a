/*
 * Accepts Parcelable messages; the implementation returns null when the concrete type does not
 * match.
 */
package com.talvetra.android.router.momo.b

import android.os.Parcelable

public interface MessageConverter {
    fun convertMessage(textMsg: Parcelable): Parcelable?
    fun convertMessage(imgMsg: Parcelable, photo: Parcelable?): Parcelable?
}
