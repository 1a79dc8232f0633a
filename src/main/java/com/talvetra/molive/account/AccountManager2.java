package com.talvetra.molive.account;

import com.talvetra.moarch.account.AccountKit;

/**
 * The signed-in user as the live rooms see it.
 */
public class AccountManager2 {
    /** The signed-in user's id, or null. */
    public static String getMomoId() {
        return AccountKit.getAccountManager().getCurrentUserId();
    }
}
