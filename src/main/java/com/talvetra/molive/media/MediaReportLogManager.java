/*
 * Holds one process-wide list of media log callbacks, each added at most once and removed on
 * request.
 */
package com.talvetra.molive.media;

import com.talvetra.molive.media.callback.MediaLogCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the room's parts that report their media flow.
 */
public class MediaReportLogManager {
    private static final MediaReportLogManager INSTANCE = new MediaReportLogManager();
    /**
     * Each add or remove copies the backing array, so an iterator sees the list as it was when
     * iteration began.
     */
    private final List<MediaLogCallback> callbacks = new CopyOnWriteArrayList<>();

    public static MediaReportLogManager getInstance() {
        return INSTANCE;
    }

    public void register(MediaLogCallback callback) {
        // contains uses equals, so a callback equal to one already held is not added again.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(MediaLogCallback callback) {
        callbacks.remove(callback);
    }
}
