package com.talvetra.momo;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/** A main-thread Handler that holds its owner weakly, so pending messages do not keep it alive. */
public class WeakHandler<T> extends Handler {
    private final WeakReference<T> ref;

    public WeakHandler(T ref) {
        super(Looper.getMainLooper());
        this.ref = new WeakReference<>(ref);
    }

    public T getRef() {
        return ref.get();
    }
}
