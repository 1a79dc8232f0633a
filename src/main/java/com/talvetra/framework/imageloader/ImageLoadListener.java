/*
 * Callbacks for one image load. All are empty by default, so an implementation overrides only the
 * stages it needs.
 */
package com.talvetra.framework.imageloader;

import android.graphics.Bitmap;
import android.view.View;

/** Hears how loading an image into a view goes. */
public interface ImageLoadListener {
    default void onLoadingStarted(String imageUri, View view) {
    }

    default void onLoadingFailed(String imageUri, View view, Object failReason) {
    }

    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    default void onLoadingCancelled(String imageUri, View view) {
    }
}
