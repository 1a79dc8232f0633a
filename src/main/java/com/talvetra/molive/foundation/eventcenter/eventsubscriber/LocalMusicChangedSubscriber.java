/*
 * Declares no handler; subclasses implement onEventMainThread to receive LocalMusicChangedEvent
 * posts.
 */
package com.talvetra.molive.foundation.eventcenter.eventsubscriber;

import com.talvetra.molive.foundation.eventcenter.event.LocalMusicChangedEvent;

public abstract class LocalMusicChangedSubscriber extends EventSubscriber<LocalMusicChangedEvent> {
}
