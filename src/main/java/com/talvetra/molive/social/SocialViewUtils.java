package com.talvetra.molive.social;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * View helpers of the social live rooms.
 */
public class SocialViewUtils {
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Takes the view off the screen and drops its picture. */
    public static void releaseView(ImageView view) {
        removeFromParent(view);
        view.setImageDrawable(null);
    }
}
