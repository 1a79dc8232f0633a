/*
 * Declares one method that registers a named value; both may be null.
 */
package com.talvetra.android.router.momo.business.game

interface LuaBridge2 {

    fun register(name: String?, value: Any?)

}
