package com.talvetra.http.exception;

/** An API reply that reports an error: errorCode is its "ec", the message its "em". */
public class HttpBaseException extends Exception {
    public int errorCode;
    /** The whole reply body. */
    public String httpResultString;

    public HttpBaseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
