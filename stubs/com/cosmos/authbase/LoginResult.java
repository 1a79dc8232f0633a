/*
 * Stand-in for the carrier one-key login SDK (com.cosmos.authbase/authlib), a sign-in service that
 * is not served: the members the app calls. See com.cosmos.authlib.AuthManager.
 */
package com.cosmos.authbase;

/** A one-key login: the carrier's login token, or why it failed. */
public class LoginResult {
    public boolean success;
    public String token;
    public String extra;
    public String errorCode;

    @Override
    public String toString() {
        return "LoginResult{success=" + success + ", errorCode=" + errorCode + "}";
    }
}
