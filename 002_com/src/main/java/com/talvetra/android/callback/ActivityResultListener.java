/*
 * Callback given the caller activity, possibly null, and the result.
 */
package com.talvetra.android.callback;

import android.app.Activity;

public interface ActivityResultListener<T> {

    void onActivityResult(Activity receiveActivity, T result);
}
