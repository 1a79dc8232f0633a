/*
 * Holds one payment outcome built in a single constructor call and exposed through getters.
 * isSuccess is derived only from status, so it can disagree with flag.
 */
package com.talvetra.android.router.pay.model;

/**
 * Description: 支付结果
 *
 *
 */

public class PayResult {
    private String orderId;
    private String title;
    private long timestamp;
    private boolean flag;
    private Status status;
    private String extra;

    public PayResult(String orderId, String title, long timestamp, boolean flag, Status status, String extra) {
        this.orderId = orderId;
        this.title = title;
        this.timestamp = timestamp;
        this.flag = flag;
        this.status = status;
        this.extra = extra;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFlag() {
        return flag;
    }

    public Status getStatus() {
        return status;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * A null status, or Cancel or Failed, gives false; Status.parseInt(0) is the only code that
     * leads to true.
     */
    public boolean isSuccess() {
        return status == Status.Success;
    }

}
