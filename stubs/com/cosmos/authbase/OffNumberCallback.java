/*
 * Stand-in for the carrier one-key login SDK (com.cosmos.authbase/authlib), a sign-in service that
 * is not served: the members the app calls. See com.cosmos.authlib.AuthManager.
 */
package com.cosmos.authbase;

public interface OffNumberCallback {
    void onOffNumberResult(OffNumberResult result);
}
