package com.talvetra.molive.foundation.eventcenter.event;

/**
 * The room whose star the viewer selected.
 */
public class UpdateObsSelectedStarEvent {
    public final String roomId;

    public UpdateObsSelectedStarEvent(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
