package com.talvetra.android.router.pay.model

/**
 * payInfo may be null, so a detail can arrive without amount data.
 */
interface PayDetail {
    // 费用
    val price: Long
    // 费用数量
    val count: Int
    // 费用类型
    val type: Int
    // 是否可以退款
    val isRefundable: Boolean
    // 支付信息
    val payInfo: PayAmountInfo?
}
