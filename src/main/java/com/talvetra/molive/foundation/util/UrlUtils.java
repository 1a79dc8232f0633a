package com.talvetra.molive.foundation.util;

import android.net.Uri;

/**
 * An image's address as a Uri (an image id goes to the image host).
 */
public class UrlUtils {
    public static Uri toUri(String url) {
        return Uri.parse(ImageUtil.getImageUrl(url));
    }
}
