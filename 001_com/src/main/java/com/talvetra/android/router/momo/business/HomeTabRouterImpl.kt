/*
 * Forwards home tab queries to RefreshViewConfig, and fragment actions to HomePageFragment; any
 * other fragment type, or null, is ignored.
 */
package com.talvetra.android.router.momo.business

import androidx.fragment.app.Fragment
import com.talvetra.framework.view.pulltorefresh.refreshview.RefreshViewConfig
import com.talvetra.momo.homepage.fragment.HomePageFragment

/**
 * Home Tab 行为路由实现
 */
class HomeTabRouterImpl : HomeTabRouter {
    override fun getHomeTabTag(): String = RefreshViewConfig.getTag()

    override fun isRefreshing(fragment: Fragment?): Boolean {
        // A null or non-home fragment yields false instead of throwing.
        return (fragment as? HomePageFragment)?.isRefreshing() ?: false
    }

    override fun scrollToTop(fragment: Fragment?) {
        (fragment as? HomePageFragment)?.scrollToTop()
    }

    override fun getHomeTabTitle(): String = RefreshViewConfig.getTitle()
}
