package com.talvetra.framework.rxjava.interactor;

import android.text.TextUtils;

import com.cosmos.mdlog.MDLog;
import com.talvetra.mmutil.toast.Toaster;

import io.reactivex.subscribers.DisposableSubscriber;

/** A use case's subscriber; by default an error is shown to the user by its message. */
public abstract class CommonSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
        MDLog.printErrStackTrace("CommonSubscriber", t);
        if (!TextUtils.isEmpty(t.getMessage())) {
            Toaster.show(t.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
