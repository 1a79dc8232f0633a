/*
 * Declares the routes into the chat page and the types they use: a serializable ChatEditNotice and
 * the ShowMode enum.
 */
package com.talvetra.android.router.momo.business.message

import android.content.Context
import java.io.Serializable

/**
 * 会话聊天页面相关路由
 */
interface ChatRouter {

    /**
     * Starts valid, with the other flags false, fromType 0 and every text field null.
     */
    class ChatEditNotice : Serializable {
        companion object {
            const val NOTICE_TYPE_COMMON = 0
        }

        var isValid = true
        var isVideo = false
        var isSend = false
        var fromType = 0

        var commemtId: String? = null
        var desc: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var forwardInfo: String? = null
        var originId: String? = null
    }

    /**
     * 打开会话页面
     *
     * @param context Context
     * @param userId 要聊天的人的id
     * @param source 入口
     * @param showMode 显示模式
     * @param forceSayHiWork 是否触发sayHi
     */
    fun openChat(context: Context, userId: String?, source: String?, showMode: Int, forceSayHiWork: Boolean)

    /**
     * Takes the show mode as an enum, plus optional text that the implementation reads as JSON.
     */
    fun openChatWithMode(context: Context, userId: String?, source: String?, showMode: ShowMode?, forceSayHiWork: Boolean, text: String?)

    /**
     * The implementation sends these as 0, 1 and 2, in declaration order.
     */
    enum class ShowMode {
        SHOW_MODE_FULL,
        SHOW_MODE_HALF,
        SHOW_MODE_GREET_HALF
    }

    companion object

}
