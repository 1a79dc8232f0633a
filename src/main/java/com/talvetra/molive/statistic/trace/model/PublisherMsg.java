package com.talvetra.molive.statistic.trace.model;

/**
 * The texts the publish flow's trace records for an API answer.
 */
public class PublisherMsg {
    public static String apiSuccess() {
        return "success";
    }

    /** The error and whether the live's start already failed before. */
    public static String apiError(int code, String msg, boolean startLiveError) {
        return "error:" + code + ":" + msg + (startLiveError ? ":start_error" : "");
    }
}
