/*
 * Implements WindowManager by handing each call to the object given to the constructor. Only
 * addView adds behaviour: it logs before and after the call and swallows any error, while the
 * other methods pass results and exceptions straight through.
 */
package com.talvetra.windowproxy;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.cosmos.mdlog.MDLog;

/**
 * 代理的WindowManager
 */
class WindowManagerWrapper implements WindowManager {

    private WindowManager delegate;

    WindowManagerWrapper(WindowManager windowManager) {
        this.delegate = windowManager;
    }

    WindowManager getDelegate() {
        return delegate;
    }

    @Override
    public void addView(View v, android.view.ViewGroup.LayoutParams params) {
        // Any Throwable from adding the view is logged through MDLog and not rethrown, so the
        // caller continues as if the add succeeded; the after message is logged only on success.
        try {
            WindowManagerLogger.log("OppoWMProxy------beforeAddView");
            delegate.addView(v, params);
            WindowManagerLogger.log("OppoWMProxy------afterAddView");
        } catch (Throwable e) {
            MDLog.printErrStackTrace("momo",e);
        }
    }

    @Override
    public Display getDefaultDisplay() {
        return delegate.getDefaultDisplay();
    }

    @Override
    public void removeView(View v) {
        delegate.removeView(v);
    }

    @Override
    public void removeViewImmediate(View v) {
        delegate.removeViewImmediate(v);
    }

    @Override
    public void updateViewLayout(View v, android.view.ViewGroup.LayoutParams params) {
        delegate.updateViewLayout(v, params);
    }

    @Override
    public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
        delegate.requestAppKeyboardShortcuts(receiver, deviceId);
    }

    @Override
    public android.graphics.Region getCurrentImeTouchRegion() {
        return delegate.getCurrentImeTouchRegion();
    }

}
