package com.talvetra.molive.media.callback;

/**
 * A part of the room that reports its media flow (registered with MediaReportLogManager).
 */
public interface MediaLogCallback {
}
