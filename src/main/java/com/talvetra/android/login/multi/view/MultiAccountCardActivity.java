package com.talvetra.android.login.multi.view;

/**
 * The account switcher opened by goto_half_switch_account: the account screen in its card form (a
 * card to add an account below the accounts, switches reported to the server).
 */
public class MultiAccountCardActivity extends MultiAccountActivity {
}
