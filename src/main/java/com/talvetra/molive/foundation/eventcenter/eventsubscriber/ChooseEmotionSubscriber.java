/*
 * Adds no behavior; subclasses implement onEventMainThread to receive ChooseEmotionEvent posts.
 */
package com.talvetra.molive.foundation.eventcenter.eventsubscriber;

import com.talvetra.molive.foundation.eventcenter.event.ChooseEmotionEvent;

public abstract class ChooseEmotionSubscriber extends EventSubscriber<ChooseEmotionEvent> {
}
