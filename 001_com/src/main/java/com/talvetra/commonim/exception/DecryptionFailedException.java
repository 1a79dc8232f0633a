/*
 * Checked exception offering the three usual Exception constructors: none, message, or message
 * with underlying cause.
 */
package com.talvetra.commonim.exception;

/**
 * Description: 解密异常
 */
public class DecryptionFailedException extends Exception {
    public DecryptionFailedException() {
        super();
    }

    public DecryptionFailedException(String message) {
        super(message);
    }

    public DecryptionFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
