/*
 * Exposes one Lua-bridged call that chooses how to move the app to another account. The call looks
 * up a saved account by id, then hands the work to a helper. A logged-in account is switched to
 * directly, and an account holding a password-free token logs in by phone. In every other case a
 * manual login dialog is shown. The Lua globals passed at construction are the only state kept,
 * and they supply the Android context on each call.
 */
package com.talvetra.android.login.ud;

import android.content.Context;
import android.text.TextUtils;

import com.talvetra.android.mvvm.phonelogin.ui.AccountSwitchHelper;
import com.talvetra.framework.base.BaseActivity;
import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.mls.LuaHost;
import com.talvetra.moarch.account.AccountManager;
import com.talvetra.moarch.account.AccountUser;

import java.util.List;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaValue;

@LuaClass
public class UDBindPhoneManager {

    /**
     * The globals this object was created with; their host supplies the context used by
     * switchToAccount.
     */
    private Globals globals;

    public UDBindPhoneManager(Globals globals, LuaValue[] varargs) {
        super();
        this.globals = globals;
    }

    public void release() {

    }

    /**
     * Returns null when the globals have no host, which sends switchToAccount down its
     * non-activity branch.
     */
    public Context getContext() {
        LuaHost wrapper = globals.getHost();
        if (wrapper != null) return wrapper.context;
        return null;
    }

    @LuaBridge
    public void switchToAccount(final String momoId, final String remoteUid, final String onePassKey, LuaFunction callback) {
        AccountSwitchHelper accountSwitcher = new AccountSwitchHelper();
        // Only a BaseActivity context gets the saved-account lookup; any other context, including
        // null, goes straight to the manual login dialog.
        if (getContext() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getContext();
            List<AccountUser> list = AccountManager.getInstance().getAccountList();
            for (AccountUser accountUser : list) {
                // A null momoId matches no saved account.
                if (momoId != null && momoId.equals(accountUser.getId())) {
                    // Logged-in accounts switch directly; otherwise a non-empty password-free
                    // token leads to phone login. A matching account with neither falls through
                    // and the loop keeps scanning.
                    if (accountUser.hasLogin()) {
                        accountSwitcher.switchAccount(activity, accountUser, remoteUid, onePassKey, callback);
                        return;
                    } else if (!TextUtils.isEmpty(accountUser.getLoginWithoutPwdToken())) {
                        accountSwitcher.loginWithPhone(activity, accountUser, remoteUid, onePassKey, callback);
                        return;
                    }
                }
            }

            // Reached when no saved account matched the id, or no match was logged in or held a
            // token.
            accountSwitcher.showManualLoginDialog(activity, remoteUid, onePassKey, callback);

        } else {
            accountSwitcher.showManualLoginDialog(getContext(), remoteUid, onePassKey, callback);
        }
    }

}
