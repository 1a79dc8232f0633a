package com.talvetra.android.router.momo.util

/**
 * 业务逻辑监听
 */
interface Listener {
    /**
     * 回调获取结果
     */
    fun onResult(result: String?)

}
