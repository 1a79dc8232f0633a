package com.talvetra.molive.foundation.util;

import com.talvetra.mmutil.toast.Toaster;

/**
 * The live rooms' short messages.
 */
public class ToastUtils {
    public static void show(CharSequence text) {
        Toaster.show(text);
    }
}
