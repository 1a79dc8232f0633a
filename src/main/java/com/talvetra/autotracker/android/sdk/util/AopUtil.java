package com.talvetra.autotracker.android.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.talvetra.autotracker.android.sdk.R;

/**
 * What the tracker reads from a clicked view: its id's resource name and its Activity.
 */
public class AopUtil {

    /**
     * The id set by MomoAutoTrackerAPI.setViewID, else the entry name of the view's id (for example
     * "btn_ok"), or null when it has neither.
     */
    public static String getViewId(View view) {
        Object viewId = view.getTag(R.id.sensors_analytics_tag_view_id);
        if (viewId != null) {
            return viewId.toString();
        }
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    public static Activity getActivityFromContext(Context context, View view) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
