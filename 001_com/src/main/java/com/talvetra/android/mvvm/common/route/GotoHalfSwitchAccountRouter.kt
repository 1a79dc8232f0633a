/*
 * Goto handler for "goto_half_switch_account" that opens MultiAccountCardActivity through
 * gotoActivity with an empty Bundle and always reports the goto as handled by returning true.
 */
package com.talvetra.android.mvvm.common.route

import android.os.Bundle
import com.talvetra.android.login.multi.view.MultiAccountCardActivity
import com.talvetra.momo.gotologic.AbstractGoto
import com.talvetra.momo.gotologic.GotoAction
import com.talvetra.momo.gotologic.GotoItem

class GotoHalfSwitchAccountRouter : AbstractGoto() {

    override fun getGotoName(): String {
        return "goto_half_switch_account"
    }

    override fun executeGoto(action: GotoAction?): Boolean {
        gotoActivity(action, Bundle(), MultiAccountCardActivity::class.java)
        return true
    }

    override fun getItems(): List<GotoItem>? {
        return null
    }
    companion object {

    }
}
