package com.talvetra.moarch.account.exception;

/** The account store could not encode a session to keep it. */
public class SessionEncodeException extends Exception {
    public SessionEncodeException(String message) {
        super(message);
    }
}
