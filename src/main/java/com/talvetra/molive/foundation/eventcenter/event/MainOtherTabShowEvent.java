package com.talvetra.molive.foundation.eventcenter.event;

/** Tells the live page that another main tab is shown. */
public class MainOtherTabShowEvent {
}
