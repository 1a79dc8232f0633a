/*
 * Declares two on/off queries, one for feed and one for moment.
 */
package com.talvetra.android.router.momo.business.status

/**
 * 状态管理
 */

interface StatusRouter {

    fun isFeedEnabled(): Boolean

    fun isMomentEnabled():Boolean
}
