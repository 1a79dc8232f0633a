package com.talvetra.momo.emotionstore.util

import android.content.Context
import android.content.Intent
import com.talvetra.android.router.momo.GotoRouter
import com.talvetra.momo.emotionstore.activity.EmotionProfileActivity
import info.xudshen.android.appasm.AppAssembler

/**
 * Opens a free ("libera") emotion pack: through its goto when it has one, else its profile page.
 * isOpenInheratEmotion goes to the profile page as "open_inherit".
 */
object EmotionGotoHelper {
    @JvmStatic
    fun openLiberaEmotion(context: Context, libera: String, gotoStr: String, isOpenInheratEmotion: Boolean) {
        if (gotoStr.isNotEmpty() && AppAssembler.getService(GotoRouter::class.java).executeGoto(gotoStr, context)) return
        context.startActivity(Intent(context, EmotionProfileActivity::class.java)
            .putExtra("eid", libera)
            .putExtra("open_inherit", isOpenInheratEmotion))
    }
}
