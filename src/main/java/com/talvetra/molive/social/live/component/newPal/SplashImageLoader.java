package com.talvetra.molive.social.live.component.newPal;

import android.view.View;

import com.talvetra.molive.sdk.R;

/**
 * Puts the room's splash image behind the room's content (kept as the view's tag; the app's
 * image loader draws it).
 */
public class SplashImageLoader {
    public static void loadSplash(View view, String url) {
        if (view != null) {
            view.setTag(R.id.live_splash_url, url);
        }
    }
}
