package com.talvetra.molive.social.live.component.ftpalaudio.util;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvetra.molive.api.beans.FulltimeEncodeConfig;
import com.talvetra.molive.media.publish.PipelinePhoneLivePublishView;

/**
 * Turns a window's rect into frame layout params (size and margins) and back.
 */
public class FtpalLayoutUtils {
    public static FrameLayout.LayoutParams toLayoutParams(Rect rect) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rect.width(), rect.height());
        params.leftMargin = rect.left;
        params.topMargin = rect.top;
        return params;
    }

    /** The rect the params place a view in; null without a fixed size. */
    public static Rect toRect(ViewGroup.MarginLayoutParams params) {
        if (params.width < 0 || params.height < 0) {
            return null;
        }
        return new Rect(params.leftMargin, params.topMargin, params.leftMargin + params.width, params.topMargin + params.height);
    }

    /** The pusher encodes with this config. */
    public static void applyEncodeConfig(PipelinePhoneLivePublishView publishView, FulltimeEncodeConfig config) {
        publishView.setEncodeConfig(config);
    }
}
