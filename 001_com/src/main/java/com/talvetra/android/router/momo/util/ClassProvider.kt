/*
 * Declares a single call that returns some target Class to its callers.
 */
package com.talvetra.android.router.momo.util

interface ClassProvider {
    fun getTargetClass(): Class<*>
}
