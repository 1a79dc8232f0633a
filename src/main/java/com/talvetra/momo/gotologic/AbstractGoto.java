/*
 * Adapts the router's handler interface to subclasses that act in executeGoto. The goto key is
 * getGotoName, and interceptGoto puts the context and the goto's params, under "params", into a
 * GotoAction and returns executeGoto's result. Extras are an empty Bundle and no intent is made,
 * so any screen opens through gotoActivity.
 */
package com.talvetra.momo.gotologic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talvetra.android.router.momo.GotoRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A goto handler that does its whole work in executeGoto. */
public abstract class AbstractGoto implements GotoRouter.Handler {

    public abstract String getGotoName();

    public abstract boolean executeGoto(@Nullable GotoAction action);

    @Nullable
    public abstract List<GotoItem> getItems();

    @Override
    public String getGotoKey() {
        return getGotoName();
    }

    @Override
    public boolean interceptGoto(Context context, GotoRouter.GotoInfo params) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("params", params.getParams());
        return executeGoto(new GotoAction(context, paramMap));
    }

    @Override
    public Bundle getExtras(GotoRouter.GotoInfo params) {
        return new Bundle();
    }

    @Nullable
    @Override
    public Intent createIntent(Context context) {
        return null;
    }

    /**
     * Does nothing for a null action or context; a context that is not an Activity, such as the
     * application, needs FLAG_ACTIVITY_NEW_TASK for startActivity to work.
     */
    protected void gotoActivity(@Nullable GotoAction action, Bundle extras, Class<? extends Activity> screen) {
        if (action == null || action.getContext() == null) {
            return;
        }
        Context context = action.getContext();
        Intent intent = new Intent(context, screen).putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
