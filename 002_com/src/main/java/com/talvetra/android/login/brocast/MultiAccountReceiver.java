/*
 * Broadcast for a newly added account. The action is the account router's package name plus a
 * fixed suffix, computed once when the class loads. Each receiver registers for it when built, and
 * sendNewAccountBroadcast fires it.
 */
package com.talvetra.android.login.brocast;

import android.content.Context;
import android.content.Intent;

import com.talvetra.android.router.momo.AccountRouter;
import com.talvetra.framework.base.BaseReceiver;
import com.talvetra.mmutil.app.AppContext;
import info.xudshen.android.appasm.AppAssembler;


/**
 * Des：增加新号广播
 */
public class MultiAccountReceiver extends BaseReceiver {

    public static final String ACTION_MULTI_ACCOUNT_NEW = AppAssembler.getService(AccountRouter.class).getPackageName() + ".action.multi.account.new";

    public MultiAccountReceiver(Context context) {
        super(context);
        register(new String[]{ACTION_MULTI_ACCOUNT_NEW});
    }

    public static void sendNewAccountBroadcast() {
        Intent intent = new Intent(ACTION_MULTI_ACCOUNT_NEW);
        // Skipped without error when no application context is available.
        if (AppContext.getContext() != null) {
            AppContext.getContext().sendBroadcast(intent);
        }
    }
}
