/*
 * Route handler that maps the multi-account goto key to MultiAccountActivity. It passes no extras.
 */
package com.talvetra.android.login.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvetra.android.login.multi.view.MultiAccountActivity;
import com.talvetra.android.router.momo.GotoRouter;

/**
 * Des：获得多账号启动入口
 */
public class MultiAccountRouteHandler implements GotoRouter.Handler {
    @Override
    public String getGotoKey() {
        return "goto_multi_account";
    }

    @Override
    public boolean interceptGoto(Context context, GotoRouter.GotoInfo params) {
        // Always false, so this handler never claims the goto itself.
        return false;
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, MultiAccountActivity.class);
    }

    @Override
    public Bundle getExtras(GotoRouter.GotoInfo params) {
        // A new empty bundle each time, so no goto parameters reach the activity.
        return new Bundle();
    }
}
