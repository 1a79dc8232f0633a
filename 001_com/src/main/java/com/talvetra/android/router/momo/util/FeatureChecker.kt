/*
 * Declares one yes-or-no query about whether a feature is enabled.
 */
package com.talvetra.android.router.momo.util

interface FeatureChecker {
    fun isFeatureEnabled(): Boolean
}
