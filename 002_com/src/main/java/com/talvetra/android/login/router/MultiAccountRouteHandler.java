package com.talvetra.android.login.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvetra.android.login.multi.view.MultiAccountActivity;
import com.talvetra.android.router.momo.GotoRouter;

/**
 * Des：获得多账号启动入口
 */
public class MultiAccountRouteHandler implements GotoRouter.GotoHandler {
    @Override
    public String getGotoKey() {
        // Goto requests using this key are routed to this handler.
        return "goto_multi_account";
    }

    @Override
    public boolean executeGoto(Context context, GotoRouter.GotoParams params) {
        // Ignores params and always reports false.
        return false;
    }

    @Override
    public Intent getIntent(Context context) {
        return new Intent(context, MultiAccountActivity.class);
    }

    @Override
    public Bundle getExtras(GotoRouter.GotoParams params) {
        // Always returns an empty bundle, so no goto params reach MultiAccountActivity.
        return new Bundle();
    }
}
