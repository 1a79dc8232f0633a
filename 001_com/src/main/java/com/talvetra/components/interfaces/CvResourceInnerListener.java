/*
 * Listener told, by a boolean per call, whether each of two model resource kinds is ready.
 */
package com.talvetra.components.interfaces;

public interface CvResourceInnerListener {

    public void cvFaFdResourceReady(boolean ready);

    public void cvCartoonResourceReady(boolean ready);
}
