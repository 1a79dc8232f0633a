package com.talvetra.android.login.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cosmos.mdlog.MDLog;
import com.talvetra.android.login.multi.exception.LoginNewAccountException;
import com.talvetra.android.login.multi.exception.LogoutPreviousAccountException;
import com.talvetra.android.login.router2.LoginRouter;
import com.talvetra.mmutil.task.TaskManager;
import com.talvetra.mmutil.task.MainThreadExecutor;
import com.talvetra.moarch.account.AccountManager2;
import com.talvetra.moarch.account.AccountUser;
import com.talvetra.android.router.momo.MomoRouter2;
import com.talvetra.momo.android.broadcast.ExitAppReceiver;

public class AccountSwitchHelper {

    /**
     * First logs out the current account in switch mode. If that fails, it throws
     * LogoutPreviousAccountException and nothing else changes. If making the new account current
     * fails, it does a full logout to the login screen. If that logout also fails, it asks the app
     * to exit, then throws LoginNewAccountException.
     */
    public static void switchAccount(Context context, AccountUser account) throws LogoutPreviousAccountException, LoginNewAccountException {
        String currentId = AccountManager2.getInstance().getCurrentUserId();
        try {
            logoutOrSwitch(context, currentId,false, true);
        } catch (Exception e) {
            MDLog.e("log_module", "multi currentId:" + AccountManager2.getInstance().getCurrentUserId() + ", " + e.getMessage());
            throw new LogoutPreviousAccountException(e);
        }
        try {
            // Pause between logout and switch; an interrupt only shortens the wait.
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        try {
            setCurrentAccount(account);
        } catch (Exception e) {
            MDLog.e("log_module", "multi currentId:" + AccountManager2.getInstance().getCurrentUserId() + ", " + e.getMessage());
            try {
                // exit=true does a full logout of the previous id and opens the login screen.
                logoutOrSwitch(context, currentId,true, false);
            } catch (Exception e1) {
                context.sendBroadcast(new Intent(ExitAppReceiver.ACTION_EXIT), null);
                MDLog.e("log_module", "multi currentId:" + AccountManager2.getInstance().getCurrentUserId() + ", " + e);
            }
            throw new LoginNewAccountException(e);
        }
    }

    /**
     * exit takes precedence over record; with both false nothing happens.
     */
    public static void logoutOrSwitch(Context context, String id, boolean exit, boolean record) throws Exception {
        if (exit) {
            AccountManager2.getInstance().logout(id, null, true);
            if (context != null) {
                ((LoginRouter) info.xudshen.android.appasm.a.a(LoginRouter.class)).startLogin(context);
            }
        } else if (record) {
            // Pending tasks are cancelled before logout so none run against the old account.
            TaskManager.cancelAllTasks();
            MainThreadExecutor.cancelAllTasks();
            Bundle data = new Bundle();
            data.putBoolean("KEY_SWITCH_ACCOUNT", true);
            AccountManager2.getInstance().logout(id, data, true);
        }
    }

    private static void setCurrentAccount(AccountUser account) {
        AccountManager2.getInstance().setCurrentUser(account.getId());
        ((LoginRouter) info.xudshen.android.appasm.a.a(LoginRouter.class)).hideLoading();
        // An error from the account-changed notification is only logged; the new account stays
        // current.
        try {
            ((MomoRouter2) info.xudshen.android.appasm.a.a(MomoRouter2.class)).onAccountChanged(account.getId());
        }catch (Exception e){
            MDLog.printErrStackTrace("momo",e);
        }
    }
}
