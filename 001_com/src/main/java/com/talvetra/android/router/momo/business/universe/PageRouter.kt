/*
 * Implements LuaUniverseRouter so script-driven pages can reach native code. It provides a frame
 * config lookup, navigation by page name, a home-switch event, a home readiness check and a cache
 * directory. navigate maps a fixed set of target names to native jumps and does nothing for any
 * other name. switchToHomeUniverse does not navigate by itself; it only sends a global event for
 * listeners to act on.
 */
package com.talvetra.android.router.momo.business.universe

import android.content.Context
import com.talvetra.android.module.luaview.router.LuaUniverseRouter
import com.talvetra.android.router.momo.DirectoryRouter
import com.talvetra.momo.globalevent.GlobalEventManager
import com.talvetra.momo.home.manager.HomeFrameManager
import com.talvetra.momo.homepage.HomepageHelper
import com.talvetra.momo.maingroup.manager.FrameConfig
import com.talvetra.momo.navigation.GotoDispatcher
import com.talvetra.momo.universe.notifacation.presentation.UniSessionListActivity
import com.talvetra.momo.universe.util.UniverseJumpUtil
import java.io.File

class PageRouter : LuaUniverseRouter {

    override fun getFrameConfig(businessKey: String): FrameConfig {
        return HomeFrameManager.getFrameConfig(businessKey)
    }

    override fun navigate(
        context: Context,
        targetPage: String,
        params: HashMap<String, String>,
        prmParams: Map<String, Any>
    ) {
        // Names match exactly and case-sensitively, for example "Chat" but "secondPage". A missing
        // remoteId or userId is passed on as an empty string.
        when (targetPage) {
            "Chat" -> {
                // 跳转通过router会话聊天界面
                val chatId = params["remoteId"] ?: ""
                UniSessionListActivity.start(context, chatId)
            }
            "Task" -> {
                // 跳转到任务中心
                UniverseJumpUtil.gotoTask(context)
            }

            "Profile" -> {
                // 跳转到账号主页
                val targetId = params["userId"] ?: ""
                UniverseJumpUtil.gotoProfile(context, targetId)
            }

            "SessionList" -> {
                // 会话列表
                UniSessionListActivity.start(context)
            }

            "secondPage" -> {
                // 2级页
                if (prmParams.containsKey("secondPage")) {
                    // This runs only when the key exists; the value is turned into text with
                    // toString, and GotoDispatcher dispatches it in the given context.
                    val targetId = prmParams["secondPage"].toString()
                    GotoDispatcher.create(targetId, context).dispatch()
                }
            }


            else -> {

            }
        }
    }

    override fun switchToHomeUniverse(context: Context, params: HashMap<String, String>) {
        val eventParams = mutableMapOf<String, Any>()
        // source is always sent and defaults to an empty string, while topFeedId is added only
        // when params contains it.
        eventParams["source"] = params["source"] ?: ""
        params["topFeedId"]?.let {
            eventParams["topFeedId"] = it
        }
        // The event is marked native for both its source and its destinations.
        GlobalEventManager.getInstance().sendEvent(
            GlobalEventManager.Event("switch_to_home_universe")
                .setDestinations("native")
                .setSource("native")
                .setParams(eventParams)
        )
    }

    override fun isHomeReady(): Boolean {
        return HomepageHelper.isHomeReady()
    }

    override fun getCacheDirectory(): File {
        // Fetches the DirectoryRouter service from AppAssembler; the !! throws a
        // NullPointerException here if that service returns no directory.
        return info.xudshen.android.appasm.AppAssembler.getService(DirectoryRouter::class.java).getCacheDirectory()!!
    }
}
