/*
 * Immutable pairing of a Status with a message and a detail string, each fixed at construction and
 * read through getters.
 */
package com.talvetra.android.router.pay.model;

/**
 * Description: 支付状态消息
 *
 */

public class PayStatusInfo {
    private Status status;
    private String message;
    private String detail;

    public PayStatusInfo(Status status, String message, String detail) {
        this.status = status;
        this.message = message;
        this.detail = detail;
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }
}
