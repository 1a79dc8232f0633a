/*
 * Finds faces in a raw pixel buffer of the given width and height, returning the package's shared
 * IProcessOutput result type.
 */
package com.talvetra.components.interfaces;

import java.nio.ByteBuffer;

public interface IBmpFaceDetector {

    public IProcessOutput faceDetect(ByteBuffer data, int width, int height);

    public void getFaFdModel(CvFaFDResourceListener cvFaFDResourceListener);

    public String getFdModel();

    public void release();

    /**
     * Adapter whose cartoon callback is a no-op, so a subclass only has to implement
     * cvFaFdResourceReady.
     */
    public static abstract class CvFaFDResourceListener implements CvResourceInnerListener {
        @Override
        public void cvCartoonResourceReady(boolean ready) {
        }
    }
}
