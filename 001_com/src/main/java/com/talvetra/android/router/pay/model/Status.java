package com.talvetra.android.router.pay.model;

/**
 * Description: 订单支付状态
 *
 */
public enum Status {
    Success, Cancel, Failed;

    /**
     * Maps a numeric code to a status: 0 gives Success, 1 gives Cancel, and any other value, such
     * as -1 or 2, gives Failed.
     */
    public static Status parseInt(int type) {
        switch (type) {
            case 0:
                return Success;
            case 1:
                return Cancel;
            default:
                return Failed;
        }
    }
}
