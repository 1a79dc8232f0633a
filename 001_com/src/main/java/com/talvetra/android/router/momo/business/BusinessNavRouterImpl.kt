/*
 * Implements BusinessNavRouter by forwarding each call to a concrete screen or to a router service
 * fetched through AppAssembler.getService. Main tab methods act only on a MaintabActivity and
 * otherwise return null or do nothing. The deep link and bind phone paths hand a goto string to
 * GotoDispatcher or GotoEventBus. No state is kept between calls.
 */
package com.talvetra.android.router.momo.business

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.talvetra.android.login.bindphone.view.BindPhoneNumberActivity
import com.talvetra.android.login.config.BindPhoneConfig
import com.talvetra.android.login.router.LoginRouter
import com.talvetra.android.module.navigation.GotoEventBus
import com.talvetra.android.router.momo.business.pay.PayRouter
import com.talvetra.momo.common.activity.SelectSingleTabsActivity
import com.talvetra.momo.common.activity.ToastPermissionDialogActivity
import com.talvetra.momo.home.manager.HomeThemeManager
import com.talvetra.momo.maintab.MaintabActivity
import com.talvetra.momo.mvp.maintab.mainimpl.launch.helper.LaunchGotoHelper
import com.talvetra.momo.navigation.GotoDispatcher
import com.talvetra.momo.navigation.GotoEvent
import com.talvetra.momo.router.ProfileParam
import com.talvetra.momo.router.ProfileRouter
import com.talvetra.mmutil.StringUtils
import info.xudshen.android.appasm.AppAssembler

class BusinessNavRouterImpl : BusinessNavRouter {

    /**
     * The as? cast gives null for a null activity or for any other activity type, so the method
     * returns null in both cases.
     */
    override fun getHomeFragment(activity: Activity?): Fragment? {
        return (activity as? MaintabActivity)?.getCurrentFragment()
    }

    override fun getTabView(activity: Activity?): View? {
        return if (activity is MaintabActivity) {
            activity.getBottomTabView()
        } else null
    }

    /**
     * The style is stored on the activity before HomeThemeManager.getTheme reads it back, which
     * keeps theme and style in step. isLive true picks "live_dark" and false picks "live". Any
     * activity other than MaintabActivity is left untouched.
     */
    override fun switchToLive(activity: Activity?, isLive: Boolean) {
        if (activity is MaintabActivity) {
            activity.liveFrameStyle = if (isLive) "live_dark" else "live"
            activity.updateTheme(HomeThemeManager.getTheme(activity.liveFrameStyle))
            activity.updateFrame(isLive, "live_frame")
            activity.showFrame("live_frame")
        }
    }

    override fun openSingleSelectTabs(activity: Activity, title: String, requestCode: Int): String {
        val intent = Intent(activity, SelectSingleTabsActivity::class.java)
        intent.putExtra("title", title)
        activity.startActivityForResult(intent, requestCode)
        // Key under which the selected tab comes back in the result
        return "smomoid"
    }

    override fun openPay(context: Context) {
        // The service lookup is cast with a non-null as, so a null from getService would throw
        // here instead of returning quietly.
        val router = AppAssembler.getService(PayRouter::class.java) as PayRouter
        router.initPay(context)
    }

    override fun openLogin(context: Context, tag: String?) {
        val router = AppAssembler.getService(LoginRouter::class.java) as LoginRouter
        // The login source is fixed to "login_source_goto" and the flag to false, whatever tag is
        // passed.
        router.gotoLogin(context, "login_source_goto", false)
    }

    override fun openUserDetail(context: Context, remoteId: String?, tag: String?) {
        val router = AppAssembler.getService(ProfileRouter::class.java) as ProfileRouter
        // remoteId!! throws NullPointerException on null, so callers must pass an id. The tag is
        // recorded as the from value, unlike openUserPage, which stores it as the source.
        val param = ProfileParam(remoteId!!)
        param.setFrom(tag)
        router.gotoProfile(context, param)
    }

    override fun openUserProfileForResult(context: Context, userId: String?, requestCode: Int) {
        val router = AppAssembler.getService(ProfileRouter::class.java) as ProfileRouter
        router.gotoProfileForResult(context, userId!!, "", requestCode)
    }

    override fun openDeeplink(context: Context) {
        // The pending goto from LaunchGotoHelper is dispatched only when it is non-empty, so
        // calling this with nothing pending does nothing.
        val openDeeplink = LaunchGotoHelper.getInstance().getPendingGoto()
        if (StringUtils.isNotEmpty(openDeeplink)) {
            GotoDispatcher.create(openDeeplink, context).dispatch()
        }
    }

    override fun openProfile(context: Context, userId: String?) {
        val router = AppAssembler.getService(ProfileRouter::class.java) as ProfileRouter
        router.gotoProfile(context, userId!!)
    }

    override fun openUserPage(context: Context, userId: String?, tag: String?) {
        val router = AppAssembler.getService(ProfileRouter::class.java) as ProfileRouter
        val param = ProfileParam(userId!!)
        param.setSource(tag)
        router.gotoProfile(context, param)
    }

    override fun openBindPhone(context: Context) {
        val phone = BindPhoneConfig.getInstance().getBindPhoneUrl()
        // Without a configured bind page fall back to the native bind screen
        if (TextUtils.isEmpty(phone))
            context.startActivity(Intent(context, BindPhoneNumberActivity::class.java))
        else {
            var text = phone
            // Wraps the configured page in the goto string format, so a value abc becomes
            // "[|url|abc|]". The string is then posted on GotoEventBus rather than dispatched
            // here.
            text = "[|url|$text|]"
            GotoEventBus.getInstance().post(
                GotoEvent(
                    text,
                    context
                )
            )
        }
    }


    override fun openToastPermissionPage(context: Context, tag: String?) {
        val intent = Intent(context, ToastPermissionDialogActivity::class.java)
        // A null tag becomes an empty string, so the permission page always receives a String
        // under key_permission_cancel_from.
        val cancelFrom = if (tag != null) tag else ""
        intent.putExtra("key_permission_cancel_from", cancelFrom)
        context.startActivity(intent)
    }
}
