package com.talvetra.framework.imageloader;

import android.graphics.Bitmap;
import android.view.View;

/** Hears how loading an image into a view goes. */
public interface ImageLoadListener {
    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, Object failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}
