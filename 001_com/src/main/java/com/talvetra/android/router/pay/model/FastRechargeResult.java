/*
 * Carries the outcome of a fast recharge: a needed coin amount, a selected-coin string, a success
 * flag, and a message with a flag saying whether to show it. All values are set once in the
 * constructor, and in this code they are read back only through toString.
 */
package com.talvetra.android.router.pay.model;

/**
 * 快速充值结果数据
 */

public class FastRechargeResult {

    private long needCoin;
    private String selectCoinStr;
    /**
     * 是否成功
     */
    private boolean success;

    /**
     * 提示文案
     */
    private String message;

    /**
     * 是否显示提示
     */
    private boolean showMessage;


    public FastRechargeResult(long needCoin, String selectCoinStr, boolean success, String message, boolean showMessage) {
        this.needCoin = needCoin;
        this.selectCoinStr = selectCoinStr;
        this.success = success;
        this.message = message;
        this.showMessage = showMessage;
    }

    @Override
    public String toString() {
        // Wraps the two string fields in single quotes, and a null string prints as the text null,
        // e.g. message='null'.
        return "FastRechargeResult{" +
                "needCoin=" + needCoin +
                ", selectCoinStr='" + selectCoinStr + '\'' +
                ", success=" + success +
                ", message='" + message + '\'' +
                ", showMessage=" + showMessage +
                '}';
    }
}
