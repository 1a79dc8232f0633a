/*
 * Each query is answered by delegating to a static helper on every call, so results follow the
 * current environment and account.
 */
package com.talvetra.android.router.momo;

import com.talvetra.moarch.account.AccountKit;
import com.talvetra.momo.util.AppEnvUtil;

public class AccountRouterImpl implements AccountRouter {
    @Override
    public String getPackageName() {
        return AppEnvUtil.getAppPackageName();
    }

    @Override
    public String getCurrentUserId() {
        return AccountKit.getAccountManager().getCurrentUserId();
    }
}
