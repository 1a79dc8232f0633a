/*
 * Declares fragment lifecycle hooks that take the fragment as a plain Object, so an implementation
 * can accept any fragment class but must cast or inspect it itself.
 */
package com.talvetra.autotracker.android.sdk.autotrack;

import android.os.Bundle;
import android.view.View;

public interface SAFragmentLifecycleCallbacks {

    void onCreate(Object fragment);

    void onStart(Object fragment);

    void onResume(Object fragment);

    void onViewCreated(Object fragment, View view, Bundle savedInstanceState);

    void setUserVisibleHint(Object fragment, boolean isVisibleToUser);

    void onHiddenChanged(Object fragment, boolean hidden);

    void onPause(Object fragment);

    void onStop(Object fragment);

}
