/*
 * Camera contract that updates from a camera id and resolution, reports success, and exposes its
 * texture size.
 */
package com.talvetra.components.interfaces;

import android.util.Size;

public interface IARCamera {
    public IARCamera createEngineCamera();
    public boolean update(int cid, android.util.Size cameraResolution);
    public Size getTextureSize();
    public void pause();
    public void resume();
}
