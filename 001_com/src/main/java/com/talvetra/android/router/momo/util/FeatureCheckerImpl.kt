/*
 * Answers the feature query by returning FeatureSwitch.isEnabled() on every call, caching nothing.
 */
package com.talvetra.android.router.momo.util

import com.talvetra.momo.feature.FeatureSwitch

class FeatureCheckerImpl : FeatureChecker {
    override fun isFeatureEnabled(): Boolean {
        return FeatureSwitch.isEnabled()
    }
}
