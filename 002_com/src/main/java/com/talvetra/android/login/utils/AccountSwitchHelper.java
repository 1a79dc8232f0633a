/*
 * Switches the logged-in account in two stages. First it logs out the current user, marking the
 * logout as an account switch. After a short pause it makes the target account current and
 * notifies the router. If the first stage fails, LogoutPreviousAccountException is thrown and
 * nothing else happens. If the second fails, it fully logs out the previous id and opens the login
 * screen, broadcasting an app-exit intent if even that fails, then throws
 * LoginNewAccountException.
 */
package com.talvetra.android.login.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cosmos.mdlog.MDLog;
import com.talvetra.android.login.multi.exception.LoginNewAccountException;
import com.talvetra.android.login.multi.exception.LogoutPreviousAccountException;
import com.talvetra.android.login.router2.LoginRouter;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.mmutil.task.MainThreadExecutor;
import com.talvetra.moarch.account.AccountManager;
import com.talvetra.moarch.account.AccountUser;
import com.talvetra.android.router.momo.MomoRouter2;
import com.talvetra.momo.android.broadcast.ExitAppReceiver;
import info.xudshen.android.appasm.AppAssembler;

public class AccountSwitchHelper {

    public static void switchAccount(Context context, AccountUser account) throws LogoutPreviousAccountException, LoginNewAccountException {
        // Captured before logout so the rollback path targets the user who was current on entry.
        String currentId = AccountManager.getInstance().getCurrentUserId();
        try {
            logoutOrSwitch(context, currentId,false, true);
        } catch (Exception e) {
            MDLog.e("log_module", "multi currentId:" + AccountManager.getInstance().getCurrentUserId() + ", " + e.getMessage());
            throw new LogoutPreviousAccountException(e);
        }
        try {
            // Waits 500 ms between logout and setting the new user; an interrupt only shortens the
            // wait and is ignored.
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        try {
            setCurrentAccount(account);
        } catch (Exception e) {
            MDLog.e("log_module", "multi currentId:" + AccountManager.getInstance().getCurrentUserId() + ", " + e.getMessage());
            try {
                // With exit set to true, the previous id is fully logged out and a fresh login
                // screen opened, instead of a switch-style logout.
                logoutOrSwitch(context, currentId,true, false);
            } catch (Exception e1) {
                context.sendBroadcast(new Intent(ExitAppReceiver.ACTION_EXIT), null);
                MDLog.e("log_module", "multi currentId:" + AccountManager.getInstance().getCurrentUserId() + ", " + e1);
            }
            throw new LoginNewAccountException(e);
        }
    }

    /**
     * With exit true the user is logged out, and the login screen opens when a context is given.
     * With exit false and record true, queued background and main-thread tasks are cancelled first
     * and the logout carries KEY_SWITCH_ACCOUNT. With both false nothing happens.
     */
    public static void logoutOrSwitch(Context context, String id, boolean exit, boolean record) throws Exception {
        if (exit) {
            AccountManager.getInstance().logout(id, null, true);
            if (context != null) {
                AppAssembler.getService(LoginRouter.class).startLogin(context);
            }
        } else if (record) {
            TaskExecutor.cancelAllTasks();
            MainThreadExecutor.cancelAllTasks();
            Bundle data = new Bundle();
            data.putBoolean("KEY_SWITCH_ACCOUNT", true);
            AccountManager.getInstance().logout(id, data, true);
        }
    }

    private static void setCurrentAccount(AccountUser account) {
        AccountManager.getInstance().setCurrentUser(account.getId());
        AppAssembler.getService(LoginRouter.class).hideLoading();
        try {
            // A failing change notification is only logged, so setCurrentAccount still completes
            // and no LoginNewAccountException follows from it.
            AppAssembler.getService(MomoRouter2.class).onAccountChanged(account.getId());
        }catch (Exception e){
            MDLog.printErrStackTrace("momo",e);
        }
    }
}
