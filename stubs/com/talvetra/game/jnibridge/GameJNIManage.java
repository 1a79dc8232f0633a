package com.talvetra.game.jnibridge;

import android.app.Activity;

import com.cosmos.mdlog.MDLog;

/**
 * Stand-in for the mahjong game's native library bridge (the game engine is not rebuilt): it keeps
 * the screen the game runs in and logs the callbacks and events that the app hands to the engine.
 */
public final class GameJNIManage {
    private static final GameJNIManage instance = new GameJNIManage();
    private Activity activity;

    public static GameJNIManage getInstace() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        MDLog.i("GameJNI", "init " + activity.getClass().getName());
    }

    public void javaCallback(int index) {
        MDLog.i("GameJNI", "callback " + index);
    }

    public static void callEventListenerCallBack(String event) {
        MDLog.i("GameJNI", "event " + event);
    }
}
