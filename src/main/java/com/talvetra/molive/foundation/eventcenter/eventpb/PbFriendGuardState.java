/*
 * Carries the guard state push to subscribers; the one-argument constructor leaves the user id
 * null.
 */
package com.talvetra.molive.foundation.eventcenter.eventpb;

import com.talvetra.molive.impb.bean.DownProtos;

/**
 * A guest's guard state changed.
 */
public class PbFriendGuardState extends PbBaseEvent<DownProtos.FriendGuardState> {
    public PbFriendGuardState(DownProtos.FriendGuardState msg) {
        super(msg);
    }

    public PbFriendGuardState(DownProtos.FriendGuardState msg, String momoId) {
        super(msg, momoId);
    }
}
