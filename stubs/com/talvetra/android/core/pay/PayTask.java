/*
 * Stand-in for the billing service the app pays through, which is not rebuilt. Every payment is
 * answered unpaid (Status.Cancel); only a test's own call of answerPaid(true) makes it answer paid.
 */
package com.talvetra.android.core.pay;

import com.talvetra.android.router.pay.model.Status;

/** One payment of a product and the service's answer. */
public final class PayTask {
    private static volatile boolean paid;

    private final Status status;

    private PayTask(Status status) {
        this.status = status;
    }

    /** For tests only: how the stand-in answers the payments that follow. */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /** Pays for the product; the answer is in getStatus. */
    public static PayTask pay(String productId) {
        return new PayTask(paid ? Status.Success : Status.Cancel);
    }

    public Status getStatus() {
        return status;
    }
}
