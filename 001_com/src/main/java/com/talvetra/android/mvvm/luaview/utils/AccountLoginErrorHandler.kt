/*
 * Reports a login failure to the phone-verify callback as false plus an error code, but only when
 * the context is a LuaViewActivity.
 */
package com.talvetra.android.mvvm.luaview.utils

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.talvetra.mls.hotfix.HotfixRunner
import com.talvetra.momo.luaview.LuaViewActivity

internal suspend fun AccountLoginRequestBridgeHelper.handleLoginError(
    ex: Throwable,
    context: Context?
) {
    viewModel.observeErrorType {
        if (context is LuaViewActivity) {
            val errorCode = handleLoginError(ex, context, it)
            // run executes the block at once with the lifecycle scope as receiver and launches no
            // coroutine.
            context.lifecycleScope.run {
                HotfixRunner.execute {
                    phoneVerifyCallback?.call(false, errorCode)
                }
            }
        }
    }
}
