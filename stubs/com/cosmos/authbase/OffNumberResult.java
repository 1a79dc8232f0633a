/*
 * Stand-in for the carrier one-key login SDK (com.cosmos.authbase/authlib), a sign-in service that
 * is not served: the members the app calls. See com.cosmos.authlib.AuthManager.
 */
package com.cosmos.authbase;

/** A number fetch: the masked number and the token the carrier gave for it, or why it failed. */
public class OffNumberResult {
    public boolean success;
    public String token;
    public String phone;
    public String errorCode;

    @Override
    public String toString() {
        return "OffNumberResult{success=" + success + ", phone=" + phone + ", errorCode=" + errorCode + "}";
    }
}
