/*
 * Plain result of one share: a success flag, a message and a detail, set in the constructor and
 * held in public, writable fields.
 */
package com.talvetra.android.router.share.model;

public class ShareResult {
    public boolean success;
    public String message;
    public String detail;

    public ShareResult(boolean success, String message, String detail) {
        this.success = success;
        this.message = message;
        this.detail = detail;
    }
}
