/*
 * Holds one saved account's identity, profile name and avatar, session, password-free token,
 * notification switch, unread count and tip, and last login details, and turns them to and from a
 * JSONObject. toJson and fromJson use the same short keys, so a user written by one reads back
 * through the other with the same fields. The notification, unread, account name and login info
 * setters are package-private, so only code in this package changes those fields. Equality and
 * hash code go by id alone.
 */
package com.talvetra.moarch.account;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** One saved account: who it is, its session (empty once logged out) and its password-free token. */
public class AccountUser {
    /**
     * Final and the sole basis of equals and hashCode; fromJson reads it without the null fallback
     * the other strings get.
     */
    private final String id;
    private String displayName;
    private String avatar;
    /**
     * Null and empty both make hasLogin false.
     */
    private String session;
    private String loginWithoutPwdToken;
    /**
     * Starts true, and fromJson also falls back to true when the "notice" key is missing, so a
     * record without it still has notifications on.
     */
    private boolean receiptNotification = true;
    private int unReadMessage;
    private String unReadTip;
    private String accountName;
    private String areaCode;
    private String phoneNumber;
    private int loginType;
    /**
     * -1 means no third party; fromJson uses the same -1 when the key is missing.
     */
    private int loginExpType = -1;

    public AccountUser(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Takes the name and avatar of the user's latest profile. */
    public void setUser(IUser user) {
        setDisplayName(user.getDisplayName());
        setAvatar(user.getAvatar());
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public boolean hasLogin() {
        return !TextUtils.isEmpty(session);
    }

    public String getLoginWithoutPwdToken() {
        return loginWithoutPwdToken;
    }

    public void setLoginWithoutPwdToken(String loginWithoutPwdToken) {
        this.loginWithoutPwdToken = loginWithoutPwdToken;
    }

    public boolean isReceiptNotification() {
        return receiptNotification;
    }

    void setReceiptNotification(boolean receiptNotification) {
        this.receiptNotification = receiptNotification;
    }

    public int getUnReadMessage() {
        return unReadMessage;
    }

    public String getUnReadTip() {
        return unReadTip;
    }

    /**
     * Count and tip are set in one call so they stay in step.
     */
    void setUnRead(int unReadMessage, String unReadTip) {
        this.unReadMessage = unReadMessage;
        this.unReadTip = unReadTip;
    }

    /** The account name the user signed in with (a phone number, an id). */
    public String getAccountName() {
        return accountName;
    }

    void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** How the account signed in last (account, phone, quick, third party). */
    public int getLoginType() {
        return loginType;
    }

    /** The third party it signed in with last (-1 for none). */
    public int getLoginExpType() {
        return loginExpType;
    }

    void setLoginInfo(String areaCode, String phoneNumber, int loginType, int loginExpType) {
        this.areaCode = areaCode;
        this.phoneNumber = phoneNumber;
        this.loginType = loginType;
        this.loginExpType = loginExpType;
    }

    /**
     * Compares ids only, so two objects for one account with different sessions are equal;
     * TextUtils.equals also counts two null ids as equal, and hashCode gives 0 for a null id to
     * match.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof AccountUser && TextUtils.equals(id, ((AccountUser) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * org.json's put drops a key whose value is null, so unset strings are left out, and
     * fromJson's null fallbacks restore them as null; for example, a logged-out user has no
     * "session" key and reads back with hasLogin false.
     */
    JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", id).put("name", displayName).put("avatar", avatar)
                .put("session", session).put("token", loginWithoutPwdToken)
                .put("notice", receiptNotification).put("unread", unReadMessage).put("tip", unReadTip)
                .put("account", accountName).put("area", areaCode).put("phone", phoneNumber)
                .put("loginType", loginType).put("loginExpType", loginExpType);
    }

    /**
     * Missing keys fall back to the field defaults: null for the strings, true for notice, 0 for
     * unread and loginType, and -1 for loginExpType.
     */
    static AccountUser fromJson(JSONObject json) {
        AccountUser user = new AccountUser(json.optString("id"));
        user.displayName = json.optString("name", null);
        user.avatar = json.optString("avatar", null);
        user.session = json.optString("session", null);
        user.loginWithoutPwdToken = json.optString("token", null);
        user.receiptNotification = json.optBoolean("notice", true);
        user.unReadMessage = json.optInt("unread");
        user.unReadTip = json.optString("tip", null);
        user.accountName = json.optString("account", null);
        user.areaCode = json.optString("area", null);
        user.phoneNumber = json.optString("phone", null);
        user.loginType = json.optInt("loginType");
        user.loginExpType = json.optInt("loginExpType", -1);
        return user;
    }
}
