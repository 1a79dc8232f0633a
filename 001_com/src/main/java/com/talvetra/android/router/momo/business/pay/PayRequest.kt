/*
 * Holds one immutable payment request and a Builder that assembles it. The Builder takes the
 * activity, request code and business up front. It lets needCoin and showPaySuccessResult be set
 * optionally. build copies all five values into a new PayRequest.
 */
package com.talvetra.android.router.momo.business.pay

import android.app.Activity

class PayRequest(
    val activity: Activity?,
    val reqCode: Int,
    val needCoin: Long,
    val showPaySuccessResult: Boolean,
    val business: String
) {

    class Builder(private var activity: Activity?,
                  private var reqCode: Int,
                  private var business: String
    ) {

        /**
         * Stays 0 unless setNeedCoin is called before build.
         */
        private var needCoin: Long = 0

        /**
         * Stays false unless setShowPaySuccessResult is called before build.
         */
        private var showPaySuccessResult: Boolean = false

        fun setNeedCoin(needCoin: Long): Builder {
            this.needCoin = needCoin
            return this
        }

        fun setShowPaySuccessResult(showPaySuccessResult: Boolean): Builder {
            this.showPaySuccessResult = showPaySuccessResult
            return this
        }

        fun build(): PayRequest {
            return PayRequest(
                activity,
                reqCode,
                needCoin,
                showPaySuccessResult,
                business
            )
        }

        /**
         * Only activity, reqCode and business are compared, so two builders that differ only in
         * needCoin or showPaySuccessResult count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Builder ||
                activity != other.activity ||
                reqCode != other.reqCode ||
                business != other.business
            ) return false

            return true
        }

        /**
         * Uses the usual 31-multiplier pattern over the same three fields that equals compares, so
         * equal builders hash equally.
         */
        override fun hashCode(): Int {
            var result: Int = activity?.hashCode() ?: 0
            result = 31 * result + reqCode
            result = 31 * result + (business?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Builder(context=$activity, reqCode=$reqCode, business=$business)"
        }
    }
}
