/*
 * Handlers live in a concurrent map keyed by goto key. executeGoto parses the string and finds the
 * handler, then lets it intercept; if the handler does not, executeGoto starts the intent the
 * handler builds, carrying its extras.
 */
package com.talvetra.android.router.momo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvetra.momo.util.GotoParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GotoRouterImpl implements GotoRouter {
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    @Override
    public void register(Handler handler) {
        // A second handler with the same key replaces the first; ConcurrentHashMap rejects a null
        // key with NullPointerException.
        handlers.put(handler.getGotoKey(), handler);
    }

    @Override
    public boolean executeGoto(String gotoInfo, Context context) {
        GotoParser parser = GotoParser.parse(gotoInfo);
        // An unparsable string and an unknown action both end in false.
        Handler handler = parser == null ? null : handlers.get(parser.getAction());
        if (handler == null) {
            return false;
        }
        GotoInfo info = new GotoInfo(parser.getAction(), parser.getText(), parser.getParams());
        if (handler.interceptGoto(context, info)) {
            return true;
        }
        // Extras first: a handler may read the params there that createIntent then uses.
        android.os.Bundle extras = handler.getExtras(info);
        Intent intent = handler.createIntent(context);
        // An intent with neither a component nor an action is not started, yet the goto still
        // returns true.
        if (intent != null && (intent.getComponent() != null || intent.getAction() != null)) {
            intent.putExtras(extras);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return true;
    }
}
