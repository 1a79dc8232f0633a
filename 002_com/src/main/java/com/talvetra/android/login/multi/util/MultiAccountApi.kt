/*
 * Declares multi-account switch statistics events. Each method's annotations give the page, action
 * and requirement id, and each Param key names a reported field; AccountFooterItem calls
 * reportSwitchEntry through EventLog.create.
 */
package com.talvetra.android.login.multi.util

import com.talvetra.statistics.event.annotation.ClickEvent
import com.talvetra.statistics.event.annotation.Param
import com.talvetra.statistics.event.annotation.TaskEvent

interface MultiAccountApi {

    @ClickEvent(page = "other.for_more", action = "list.account_switch", requireId = "14654")
    fun reportSwitchAccount(
            @Param(key = "momo_id") momoId : String
    )

    /**
     * The success flag isSucess is passed as a String, not a Boolean.
     */
    @TaskEvent(page = "other.for_more", action = "list.account_switch", requireId = "14655")
    fun reportSwitchResult(
            @Param(key = "momo_id") momoId : String,
            @Param(key = "is_success") isSucess : String
    )

    @TaskEvent(page = "other.for_more", action = "list.account_switch", requireId = "14656")
    fun reportSwitchEntry()
}
