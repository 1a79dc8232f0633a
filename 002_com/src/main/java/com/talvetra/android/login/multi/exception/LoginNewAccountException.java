/*
 * Checked exception type that only wraps an underlying cause passed to its constructor.
 */
package com.talvetra.android.login.multi.exception;

public class LoginNewAccountException extends Exception {

    public LoginNewAccountException(Throwable throwable) {
        super(throwable);
    }
}
