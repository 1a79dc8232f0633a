/*
 * Declares navigation entry points for the main tab screen, payment, login, profile pages, pending
 * deep links, phone binding and the toast permission page. Each one takes a Context or Activity to
 * start from.
 */
package com.talvetra.android.router.momo.business

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

interface BusinessNavRouter {

	fun getHomeFragment(activity: Activity?): Fragment?


	fun getTabView(activity: Activity?): View?

	fun switchToLive(activity: Activity?, isLive: Boolean)

	/**
	 * Returns a string so that the caller can read the picked tab from the result intent under the
	 * key it gets back.
	 */
	fun openSingleSelectTabs(activity: Activity, title: String,      requestCode: Int): String

	fun openPay(context: Context)

	fun openLogin(context: Context, tag: String?)

	fun openUserDetail(context: Context, remoteId: String?, tag: String?)

	fun openUserProfileForResult(context: Context, userId: String?, requestCode: Int)

	fun openDeeplink(context: Context)

	fun openProfile(context: Context, userId: String?)

	fun openUserPage(context: Context, userId: String?, tag: String?)

	fun openBindPhone(context: Context)

	fun openToastPermissionPage(context: Context, tag: String?)
}
