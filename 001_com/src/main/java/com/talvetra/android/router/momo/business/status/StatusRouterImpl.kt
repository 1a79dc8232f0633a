/*
 * Reads switch values from configuration singletons and treats only the value 1 as on.
 */
package com.talvetra.android.router.momo.business.status

import com.talvetra.http.dns.ipv6.Ipv6Switch
import com.talvetra.momo.moment.config.switches.MomentSwitchConfig
import com.talvetra.momo.mvp.maintab.mainimpl.config.switches.FeedSwitchConfig

class StatusRouterImpl : StatusRouter {

    override fun isFeedEnabled(): Boolean {
        // Feed counts as enabled only when the IPv6 switch is also on. Because && short-circuits,
        // the feed config is not read while the IPv6 switch is off.
        return Ipv6Switch.isEnabled() && FeedSwitchConfig.getInstance().getSwitchValue() == 1
    }

    override fun isMomentEnabled(): Boolean {
        return MomentSwitchConfig.getInstance().getSwitchValue() == 1
    }
}
