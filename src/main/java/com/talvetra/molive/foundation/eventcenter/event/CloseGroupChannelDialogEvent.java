package com.talvetra.molive.foundation.eventcenter.event;

/** Asks the open group channel dialog to close. */
public class CloseGroupChannelDialogEvent {
}
