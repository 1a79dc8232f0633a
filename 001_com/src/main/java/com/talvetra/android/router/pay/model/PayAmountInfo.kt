package com.talvetra.android.router.pay.model

/**
 * Money fields are Long and coinCount is Int; all are read-only.
 */
interface PayAmountInfo {
    // 交易金额
    val amount: Long
    // 余额
    val balance: Long
    // 充值到具体Coin数值
    val coinCount: Int
    // 交易状态
    val status: Int
    // 是否已支付
    val isPaid: Boolean
}
