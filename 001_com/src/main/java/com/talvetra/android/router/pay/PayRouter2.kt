/*
 * Declares a single hook that receives a pay state as an integer.
 */
package com.talvetra.android.router.pay

interface PayRouter2 {
    fun notifyPayState(payState: Int)

    companion object
}
