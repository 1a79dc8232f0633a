/*
 * Stand-in for the QQ SDK (com.tencent.tauth), which is not served: the members the app calls.
 */
package com.tencent.tauth;

/** A failed QQ login or share. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
