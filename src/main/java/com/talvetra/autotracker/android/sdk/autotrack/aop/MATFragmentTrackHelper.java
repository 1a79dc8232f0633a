package com.talvetra.autotracker.android.sdk.autotrack.aop;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvetra.autotracker.android.sdk.MomoAutoTrackerAPI;
import com.talvetra.autotracker.android.sdk.MomoAutoTrackerHelper;

/**
 * Called from Fragments' own lifecycle methods. A fragment that the user comes to see (resumed,
 * shown and visible) is checked as a page, by its canonical class name, when the tracker tracks
 * its page views (MomoAutoTrackerAPI.isFragmentAutoTrackAppViewScreen).
 */
public class MATFragmentTrackHelper {

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
    }

    public static void trackFragmentPause(Object fragment) {
    }

    public static void trackFragmentResume(Object fragment) {
        trackIfVisible(fragment);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        if (!hidden) {
            trackIfVisible(fragment);
        }
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) {
            trackIfVisible(fragment);
        }
    }

    private static void trackIfVisible(Object object) {
        if (!(object instanceof Fragment)) {
            return;
        }
        Fragment fragment = (Fragment) object;
        if (fragment.isResumed() && !fragment.isHidden() && fragment.getUserVisibleHint()
                && MomoAutoTrackerAPI.sharedInstance().isFragmentAutoTrackAppViewScreen(fragment.getClass())) {
            MomoAutoTrackerHelper.checkSdkConfig(fragment.requireContext().getApplicationContext(), null, fragment.getClass().getCanonicalName());
        }
    }
}
