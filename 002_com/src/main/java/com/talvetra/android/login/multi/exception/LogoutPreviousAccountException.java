/*
 * Checked exception type that only wraps an underlying cause passed to its constructor.
 */
package com.talvetra.android.login.multi.exception;

public class LogoutPreviousAccountException extends Exception {

    public LogoutPreviousAccountException(Throwable throwable) {
        super(throwable);
    }
}
