/*
 * Declares emotion lookups and navigation: an index lookup by id, a drawable lookup from text, a
 * store URL, and openers for the store, a profile, a libera emotion and the custom list.
 */
package com.talvetra.android.router.momo.util

import android.content.Context
import android.graphics.drawable.Drawable

interface EmotionRouter {

    fun getEmotionIndex(eid: String?): Int

    fun getEmotionDrawable(content: CharSequence?): Drawable?

    fun getEmotionUrl(): String

    fun openEmotionStore(context: Context)

    fun openEmotionProfile(context: Context, eid: String)

    fun openLiberaEmotion(context: Context, libera: String, gotoStr: String, isOpenInheratEmotion: Boolean)

    fun openCustomEmotionList(context: Context)

    companion object Instance {

    }
}
