package com.talvetra.android.router.momo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Dispatches goto actions ("[text|goto_key|params]" or a bare "goto_key") to the handler
 * registered under their key.
 */
public interface GotoRouter {

    void register(Handler handler);

    /** Runs the goto; false when no handler is registered for its key. */
    boolean executeGoto(String gotoInfo, Context context);

    interface Handler {
        String getGotoKey();

        /** True when the handler has done the whole goto itself. */
        boolean interceptGoto(Context context, GotoInfo params);

        Bundle getExtras(GotoInfo params);

        @Nullable
        Intent createIntent(Context context);
    }

    final class GotoInfo {
        private final String action;
        @Nullable
        private final String text;
        @Nullable
        private final String params;

        public GotoInfo(String action, @Nullable String text, @Nullable String params) {
            this.action = action;
            this.text = text;
            this.params = params;
        }

        public String getAction() {
            return action;
        }

        @Nullable
        public String getText() {
            return text;
        }

        @Nullable
        public String getParams() {
            return params;
        }
    }
}
