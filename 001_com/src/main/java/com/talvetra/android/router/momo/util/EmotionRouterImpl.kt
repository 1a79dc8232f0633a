/*
 * Implements the emotion router by delegating to EmotionHelper and EmotionGotoHelper, or by
 * starting the matching activity directly. Lookups go through EmotionHelper. getEmotionUrl returns
 * a fixed constant. Each open method builds an explicit Intent on the context it is given.
 */
package com.talvetra.android.router.momo.util

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import com.talvetra.momo.customemotion.view.CustomEmotionListActivity
import com.talvetra.momo.emotionstore.activity.EmotionProfileActivity
import com.talvetra.momo.emotionstore.activity.MainEmotionActivity
import com.talvetra.momo.emotionstore.util.EmotionGotoHelper
import com.talvetra.momo.emotionstore.util.EmotionHelper

class EmotionRouterImpl : EmotionRouter {

    override fun getEmotionIndex(eid: String?): Int {
        return EmotionHelper.getEmotionIndex(eid)
    }

    override fun getEmotionDrawable(content: CharSequence?): Drawable? {
        // Null content returns null at once, so EmotionHelper only ever receives non-null text.
        if (content != null) {
            return EmotionHelper.getEmotionDrawable(content)
        }
        return null
    }

    override fun getEmotionUrl(): String {
        return "https://m.service.example/s/sogo_expre/class_expre.html?_bid=1167"
    }

    override fun openEmotionStore(context: Context) {
        context.startActivity(Intent(context, MainEmotionActivity::class.java))
    }

    override fun openEmotionProfile(context: Context, eid: String) {
        val intent = Intent(context, EmotionProfileActivity::class.java)
        // The profile screen receives the id under the "eid" key.
        intent.putExtra("eid", eid)
        context.startActivity(intent)
    }

    override fun openLiberaEmotion(context: Context, libera: String, gotoStr: String, isOpenInheratEmotion: Boolean) {
        // All four arguments pass through unchanged; the navigation itself happens inside
        // EmotionGotoHelper.
        EmotionGotoHelper.openLiberaEmotion(context, libera, gotoStr, isOpenInheratEmotion)
    }

    override fun openCustomEmotionList(context: Context) {
        context.startActivity(Intent(context, CustomEmotionListActivity::class.java))
    }
}
