/*
 * Checked exception with empty, message and message-plus-cause constructors, each passing straight
 * to Exception.
 */
package com.talvetra.commonim.exception;

/**
 * Description: 加密异常
 */
public class EncryptionFailedException extends Exception {
    public EncryptionFailedException() {
        super();
    }

    public EncryptionFailedException(String message) {
        super(message);
    }

    public EncryptionFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
