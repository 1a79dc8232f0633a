/*
 * Stand-in for the Lua page engine's key handling (not rebuilt): hands a screen's key events to its
 * Lua page. With no scripts run here, no page listens, so nothing is handed on.
 */
package com.talvetra.mls;

import android.app.Activity;
import android.view.KeyEvent;

public final class LuaKeyDispatcher {
    public LuaKeyDispatcher(Activity activity) {
    }

    public boolean dispatch(KeyEvent event) {
        return false;
    }
}
