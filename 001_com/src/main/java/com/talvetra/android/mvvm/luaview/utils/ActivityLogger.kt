/*
 * Writes one realtime log entry under the momo-basic, login and bindPhone categories, recording
 * which screens are current when the caller logs a subject; any throwable is caught and printed,
 * never rethrown.
 */
package com.talvetra.android.mvvm.luaview.utils

import android.content.Context
import com.cosmos.mdlog.MDLog
import com.talvetra.android.router.momo.AppInfoRouter
import com.talvetra.momo.mulog.MURealtimeLog
import com.talvetra.momo.mulog.pair.MUPairItem
import info.xudshen.android.appasm.AppAssembler

object ActivityLogger {

    // 这里通过打印日志的方式来记录Activity状态
    @JvmStatic
    fun logActivityState(context: Context?, subject: String?) {
        try {
            val appInfoRouter = AppAssembler.getService(AppInfoRouter::class.java)
            val activity = appInfoRouter.getTopActivity()

            MURealtimeLog.business("momo-basic").secondLBusiness("login").thirdLBusiness("bindPhone")
                .addBodyItem(
                    MUPairItem.content(
                        "${subject ?: ""}\ncurActivity=${context?.javaClass?.name}\ntopActivity=${activity?.javaClass?.name}"
                    )
                ).commit()

        } catch (t: Throwable) {
            MDLog.printErrStackTrace("momo", t)
        }
    }
}
