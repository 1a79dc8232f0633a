/*
 * Holds only the exit action string; the private constructor stops instances.
 */
package com.talvetra.momo.android.broadcast;

/** The app-wide exit broadcast. */
public final class ExitAppReceiver {
    public static final String ACTION_EXIT = "com.talvetra.android.action.exitapp";

    private ExitAppReceiver() {
    }
}
