package com.talvetra.momo.guest.listener

import android.view.View
import com.talvetra.momo.guest.GuestLoginHelper

/**
 * A click that needs an account: a guest's click opens the login page (with pageSource), a signed-in
 * user's click goes to onValidClick.
 */
abstract class GuestClickListener(private val pageSource: String?) : View.OnClickListener {
    override fun onClick(v: View) {
        if (GuestLoginHelper.isGuest()) {
            GuestLoginHelper.showLogin(v.context, pageSource)
        } else {
            onValidClick(v)
        }
    }

    abstract fun onValidClick(v: View)
}
