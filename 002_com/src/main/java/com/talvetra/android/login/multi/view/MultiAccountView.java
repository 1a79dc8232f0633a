/*
 * Callbacks a presenter uses to drive the multi-account screen: showing the current account and
 * list sections, setting action state, removing an account and reaching the activity.
 */
package com.talvetra.android.login.multi.view;

import android.app.Activity;

import com.talvetra.framework.cement.Section;
import com.talvetra.moarch.account.AccountUser;

import java.util.List;

public interface MultiAccountView {

    void showCurrentAccount(AccountUser user);

    void showAccounts(List<Section> items);

    void setActionState(boolean visibility, boolean enable);

    void removeAccount(AccountUser user);

    Activity getActivity();
}
