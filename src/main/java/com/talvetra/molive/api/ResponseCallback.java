package com.talvetra.molive.api;

/**
 * The answer of a live API request, on the main thread: onSuccess with the parsed reply or onError
 * with its code and message, then onFinish.
 */
public class ResponseCallback<T> {
    public void onSuccess(T bean) {
    }

    public void onError(int ec, String em) {
    }

    public void onFinish() {
    }
}
