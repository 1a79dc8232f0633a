package com.talvetra.android.router.momo.util

/**
 * 业务逻辑监听
 * StatisticsLoggerImpl implements this by passing the string to DMLogger.
 */
interface Listener {
    /**
     * 回调获取结果
     */
    fun onResult(result: String?)

}
