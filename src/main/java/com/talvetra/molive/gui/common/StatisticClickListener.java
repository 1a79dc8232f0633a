package com.talvetra.molive.gui.common;

import android.text.TextUtils;
import android.view.View;

import com.talvetra.autotracker.android.sdk.MomoAutoTrackerHelper;
import com.talvetra.molive.statistic.StatisticTracker;

import java.util.HashMap;

/**
 * A click listener that tracks its event with the parameters doClick puts in the map (no event
 * for an empty id).
 */
public abstract class StatisticClickListener implements View.OnClickListener {
    private final String eventId;

    public StatisticClickListener(String eventId) {
        this.eventId = eventId;
    }

    public abstract void doClick(View view, HashMap<String, String> params);

    @Override
    public void onClick(View view) {
        MomoAutoTrackerHelper.trackViewOnClick(view);
        HashMap<String, String> params = new HashMap<>();
        doClick(view, params);
        if (!TextUtils.isEmpty(eventId)) {
            StatisticTracker.getInstance().trackEvent(eventId, params);
        }
    }
}
