package com.talvetra.molive.foundation.util;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.talvetra.mmutil.app.AppContext;

/**
 * Screen sizes, resources and image addresses for the live module's views.
 */
public class ImageUtil {
    /** Where images named by id are served. */
    public static final String IMAGE_HOST = "https://img.talvetra.example/";

    public static int getScreenWidth() {
        return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static String getString(int resId) {
        return AppContext.getContext().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return AppContext.getContext().getDrawable(resId);
    }

    /** An image's address: a full URL as it is, an image id on the image host. */
    public static String getImageUrl(String url) {
        if (url == null || url.isEmpty() || Uri.parse(url).getScheme() != null) {
            return url == null ? "" : url;
        }
        return IMAGE_HOST + url + ".jpg";
    }
}
