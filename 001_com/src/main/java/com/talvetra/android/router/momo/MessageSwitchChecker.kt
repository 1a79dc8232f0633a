/*
 * Reports two message switches as on only when MessageConfigHelper returns exactly "1". Each
 * property reads the helper again on every access, so no value is cached.
 */
package com.talvetra.android.router.momo

import com.talvetra.momo.message.helper.config.MessageConfigHelper
import com.talvetra.momo.util.config.MessageSwitchConfig

internal class MessageSwitchChecker : MessageSwitchConfig {

    /**
     * Any other value, such as "0" or an empty string, reads as off.
     */
    override val topTabVideoOn: Boolean
        get() = MessageConfigHelper.getInstance().getTopTabVideoSwitch() == "1"

    override val chatChannelOn: Boolean
        get() = MessageConfigHelper.getInstance().getChatChannelSwitch() == "1"
}
