package com.talvetra.molive.livesdk.chain.error;

/**
 * A task of a template's chain failed: which step, its code and the cause.
 */
public class TaskChainException extends Exception {
    public final int code;

    public TaskChainException(String message, int code, Exception cause) {
        super(message, cause);
        this.code = code;
    }
}
