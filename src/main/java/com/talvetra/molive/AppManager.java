package com.talvetra.molive;

import android.app.Activity;

import com.talvetra.momo.AppLifecycle;

import java.util.Stack;

/**
 * The app's screen on top (the last one opened and not yet closed), from the app's own screen stack.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        Stack<Activity> stack = AppLifecycle.INSTANCE.getLifecycleStack();
        return stack.isEmpty() ? null : stack.peek();
    }
}
