package com.talvetra.android.router.momo.business

import androidx.fragment.app.Fragment

/**
 * Home Tab 行为路由接口
 */
interface HomeTabRouter {
    /**
     * 获取 Home Tab 的 Fragment 标签
     */
    fun getHomeTabTag(): String

    /**
     * 检查 Fragment 是否是 HomePageFragment 且正在刷新
     */
    fun isRefreshing(fragment: Fragment?): Boolean

    /**
     * 滚动到顶部
     */
    fun scrollToTop(fragment: Fragment?)

    /**
     * 获取当前 Tab 标题
     */
    fun getHomeTabTitle(): String
}
