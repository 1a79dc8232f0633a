package com.talvetra.moarch.account;

/** Entry to the account store. */
public final class AccountKit {
    private AccountKit() {
    }

    public static AccountManager getAccountManager() {
        return AccountManager.getInstance();
    }
}
