/*
 * Returned by registration; detach stops any later delivery.
 */
package com.talvetra.android.callback;

public interface CallbackRecordHandle {

    void detach();
}
