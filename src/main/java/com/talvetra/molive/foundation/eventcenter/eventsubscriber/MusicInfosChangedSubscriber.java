/*
 * Adds nothing to EventSubscriber; the subclass's onEventMainThread gets each
 * MusicInfosChangedEvent posted.
 */
package com.talvetra.molive.foundation.eventcenter.eventsubscriber;

import com.talvetra.molive.foundation.eventcenter.event.MusicInfosChangedEvent;

public abstract class MusicInfosChangedSubscriber extends EventSubscriber<MusicInfosChangedEvent> {
}
