package com.talvetra.momo.homepage.fragment

import androidx.fragment.app.Fragment

/**
 * The home tab's page: whether it is refreshing, and its content scrolled back to the top.
 */
class HomePageFragment : Fragment() {
    private var refreshing = false

    fun isRefreshing(): Boolean = refreshing

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    fun scrollToTop() {
        view?.scrollTo(0, 0)
    }
}
