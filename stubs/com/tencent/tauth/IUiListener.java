/*
 * Stand-in for the QQ SDK (com.tencent.tauth), which is not served: the members the app calls.
 */
package com.tencent.tauth;

/** The outcome of a QQ login or share. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
