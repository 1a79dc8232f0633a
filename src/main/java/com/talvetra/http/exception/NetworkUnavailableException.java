package com.talvetra.http.exception;

/** Thrown before a request when the device has no connected network. */
public class NetworkUnavailableException extends HttpBaseException {
    public NetworkUnavailableException() {
        super(-1, "网络不可用");
    }
}
