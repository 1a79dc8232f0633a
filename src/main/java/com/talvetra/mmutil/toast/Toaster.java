/*
 * Shows toasts from any thread: empty or null text is dropped, main-thread calls show at once, and
 * other threads post to the main looper.
 */
package com.talvetra.mmutil.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvetra.mmutil.app.AppContext;

/** Shows toasts on the main thread with the application context; empty texts are not shown. */
public final class Toaster {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void show(CharSequence text) {
        showWithDuration(text, Toast.LENGTH_SHORT);
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void show(CharSequence text, int duration) {
        showWithDuration(text, duration);
    }

    public static void showById(int resId) {
        // An unknown resource id makes getString throw before anything is shown.
        show(AppContext.getContext().getString(resId));
    }

    public static void showWithDuration(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable toast = () -> Toast.makeText(AppContext.getContext(), text, duration).show();
        // Toast.makeText needs a looper thread, so calls from elsewhere are moved to the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            mainHandler.post(toast);
        }
    }
}
