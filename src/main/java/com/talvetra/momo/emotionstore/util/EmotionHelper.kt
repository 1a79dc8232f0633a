package com.talvetra.momo.emotionstore.util

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.talvetra.android.R
import com.talvetra.mmutil.app.AppContext

/**
 * The built-in emotions (res/values/router.xml: emotion_ids, emotion_names). An emotion's text is
 * its name in brackets, e.g. "[微笑]".
 */
object EmotionHelper {
    /** The emotion's place in the built-in list; -1 for an unknown or null id. */
    @JvmStatic
    fun getEmotionIndex(eid: String?): Int = AppContext.getContext().resources.getStringArray(R.array.emotion_ids).indexOf(eid)

    /** The drawable of an emotion's text; null when the text is no built-in emotion. */
    @JvmStatic
    fun getEmotionDrawable(content: CharSequence): Drawable? {
        val context = AppContext.getContext()
        val known = context.resources.getStringArray(R.array.emotion_names).any { "[$it]" == content.toString() }
        return if (known) ContextCompat.getDrawable(context, R.drawable.emotion_placeholder) else null
    }
}
