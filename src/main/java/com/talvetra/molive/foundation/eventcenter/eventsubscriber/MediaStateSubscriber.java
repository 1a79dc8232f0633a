/*
 * Dispatches media-state events by type: VOLUME passes the event's volume to onVolumeChange, PATH
 * passes its pathChanged flag to onChangeMusicPath, and any other type is ignored.
 */
package com.talvetra.molive.foundation.eventcenter.eventsubscriber;

import com.talvetra.molive.foundation.eventcenter.event.MediaStateEvent;

public abstract class MediaStateSubscriber extends EventSubscriber<MediaStateEvent> {
    @Override
    public void onEventMainThread(MediaStateEvent event) {
        if (event.type == MediaStateEvent.VOLUME) {
            onVolumeChange(event.volume);
        } else if (event.type == MediaStateEvent.PATH) {
            onChangeMusicPath(event.pathChanged);
        }
    }

    public abstract void onVolumeChange(int volume);

    public abstract void onChangeMusicPath(boolean pathChanged);
}
