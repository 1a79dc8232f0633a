package com.talvetra.momo.util;

import android.graphics.Bitmap;

public final class ImageUtil {
    private ImageUtil() {
    }

    /** A size by size square of one color. */
    public static Bitmap createColorBitmap(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The image file decoded; null when it is no image. */
    public static Bitmap loadBitmap(String path) {
        return android.graphics.BitmapFactory.decodeFile(path);
    }

    /** Scaled so that its longer side is size (kept when smaller); filtered when asked. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int size, boolean filter) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= size) {
            return bitmap.copy(bitmap.getConfig(), false);
        }
        float scale = size / (float) longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), filter);
    }
}
