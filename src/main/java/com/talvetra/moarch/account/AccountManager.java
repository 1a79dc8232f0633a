package com.talvetra.moarch.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talvetra.mmutil.app.AppContext;
import com.talvetra.momo.android.service.state.ServiceState;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The saved accounts (oldest first) and which one is current, kept in the app's preferences. A
 * logged-out account stays saved without its session; its password-free token logs it in again.
 */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private final List<AccountUser> users = new ArrayList<>();
    private String currentUserId;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("moarch_accounts", Context.MODE_PRIVATE);
    }

    /** Reads the preferences again: they are the one copy of the accounts. */
    private void load() {
        users.clear();
        SharedPreferences prefs = prefs();
        currentUserId = prefs.getString("current", null);
        try {
            JSONArray array = new JSONArray(prefs.getString("users", "[]"));
            for (int i = 0; i < array.length(); i++) {
                users.add(AccountUser.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            users.clear();
        }
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (AccountUser user : users) {
                array.put(user.toJson());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs().edit().putString("users", array.toString()).putString("current", currentUserId).apply();
    }

    @Nullable
    private AccountUser find(String userId) {
        for (AccountUser user : users) {
            if (TextUtils.equals(user.getId(), userId)) {
                return user;
            }
        }
        return null;
    }

    public synchronized List<AccountUser> getAccountList() {
        load();
        return new ArrayList<>(users);
    }

    @Nullable
    public synchronized String getCurrentUserId() {
        load();
        return currentUserId;
    }

    @Nullable
    public synchronized AccountUser getCurrentUser() {
        load();
        return find(currentUserId);
    }

    public synchronized boolean isLoggedIn() {
        AccountUser user = getCurrentUser();
        return user != null && user.hasLogin();
    }

    /** A login made while an account is logged in adds a further account. */
    public boolean isMultiAccountLogin() {
        return isLoggedIn();
    }

    /** Saves the account (or updates the saved one) as logged in and makes it current. */
    public synchronized AccountUser saveAccount(String userId, String session, String name, String avatar, String loginWithoutPwdToken) {
        load();
        AccountUser user = find(userId);
        if (user == null) {
            user = new AccountUser(userId);
            users.add(user);
        }
        user.setSession(session);
        if (name != null) {
            user.setDisplayName(name);
        }
        if (avatar != null) {
            user.setAvatar(avatar);
        }
        if (loginWithoutPwdToken != null) {
            user.setLoginWithoutPwdToken(loginWithoutPwdToken);
        }
        currentUserId = userId;
        save();
        return user;
    }

    /** Makes a saved, logged-in account current. */
    public synchronized void setCurrentUser(String userId) {
        load();
        AccountUser user = find(userId);
        if (user == null || !user.hasLogin()) {
            throw new IllegalStateException("account " + userId + " is not logged in");
        }
        currentUserId = userId;
        save();
    }

    /** Makes the id current, whether or not it is a saved account. */
    public synchronized void setCurMomoid(String momoid) {
        load();
        currentUserId = momoid;
        save();
    }

    public void logout(String userId) {
        logout(userId, null, true);
    }

    /**
     * The account stops being current. Its session ends unless the extra says the app only
     * switches away from it (KEY_SWITCH_ACCOUNT); without keepToken its password-free token goes too.
     * The IM, signed in as the current account, stops.
     */
    public synchronized void logout(String userId, @Nullable Bundle extra, boolean keepToken) {
        load();
        AccountUser user = find(userId);
        if (user != null && (extra == null || !extra.getBoolean("KEY_SWITCH_ACCOUNT"))) {
            user.setSession(null);
            if (!keepToken) {
                user.setLoginWithoutPwdToken(null);
            }
        }
        leaveIfCurrent(userId);
        save();
    }

    /** The account, if it is current, stops being so, and the IM signed in as it stops. */
    private void leaveIfCurrent(String userId) {
        if (TextUtils.equals(currentUserId, userId)) {
            currentUserId = null;
            ServiceState.stop();
        }
    }

    /** Changes the saved account, if there is one, and saves it. */
    private void update(String userId, Consumer<AccountUser> change) {
        load();
        AccountUser user = find(userId);
        if (user != null) {
            change.accept(user);
            save();
        }
    }

    public synchronized void setLoginWithoutPwdToken(String userId, String token) {
        update(userId, user -> user.setLoginWithoutPwdToken(token));
    }

    public synchronized void removeAccount(String userId) {
        load();
        users.remove(find(userId));
        leaveIfCurrent(userId);
        save();
    }

    public synchronized void setReceiptNotification(String userId, boolean receiptNotification) {
        update(userId, user -> user.setReceiptNotification(receiptNotification));
    }

    /** The unread count and tip shown for an account. */
    public synchronized void setAccountFlag(String userId, int unReadMessage, String unReadTip) {
        update(userId, user -> user.setUnRead(unReadMessage, unReadTip));
    }

    // The multi-account login (mvvm LoginRegisterApi.login): the account is kept first, the server
    // checks it, then it is saved and made current; a refused login is rolled back.
    private String loginAdded;

    /** Keeps the account with its session without making it current. */
    public synchronized void login(String userId, String session, @Nullable String token) {
        load();
        AccountUser user = find(userId);
        loginAdded = user == null ? userId : null;
        if (user == null) {
            user = new AccountUser(userId);
            users.add(user);
        }
        user.setSession(session);
        if (token != null) {
            user.setLoginWithoutPwdToken(token);
        }
        save();
    }

    /** Drops the account the last login added. */
    public synchronized void rollbackLogin() {
        if (loginAdded != null) {
            removeAccount(loginAdded);
            loginAdded = null;
        }
    }

    public synchronized void saveSession(String userId, String session) {
        update(userId, user -> user.setSession(session));
    }

    /** The account name the user signed in with names the account until its profile does. */
    public synchronized void saveAccountInfo(String userId, String account) {
        update(userId, user -> {
            user.setAccountName(account);
            if (TextUtils.isEmpty(user.getDisplayName())) {
                user.setDisplayName(account);
            }
        });
    }

    /** How the account signed in: its phone (for a phone login), the login type and third party. */
    public synchronized void saveLoginInfo(String userId, String areaCode, String phoneNumber, int loginType, int loginExpType) {
        update(userId, user -> user.setLoginInfo(areaCode, phoneNumber, loginType, loginExpType));
    }

    public synchronized void logoutCurrentUser() {
        String current = getCurrentUserId();
        if (current != null) {
            logout(current);
        }
    }
}
