/*
 * Forwards each GameCallback hook to GameJNIManage with its arguments unchanged: two go through
 * the getInstace() instance and the event call goes through a static method.
 */
package com.talvetra.android.router.momo.business.game

import android.app.Activity
import com.talvetra.game.jnibridge.GameJNIManage

class GameCallbackImpl : GameCallback {
    override fun javaCallback2(index: Int) {
        GameJNIManage.getInstace().javaCallback(index)
    }

    override fun init2(activity: Activity) {
        GameJNIManage.getInstace().init(activity)
    }

    override fun callEventListener(event: String?) {
        GameJNIManage.callEventListenerCallBack(event)
    }
}
