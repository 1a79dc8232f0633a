/*
 * Contract for asking whether greeting is enabled at all and whether one user can be greeted.
 */
package com.talvetra.android.router.momo.business.greet

interface GreetChecker {

    fun isGreetEnabled(): Boolean

    fun isGreetable(momoId: String): Boolean
}
