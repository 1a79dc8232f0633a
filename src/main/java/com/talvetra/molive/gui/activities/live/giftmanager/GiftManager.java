package com.talvetra.molive.gui.activities.live.giftmanager;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's pending gift animations; released when the seats are rebuilt.
 */
public class GiftManager {
    private static final GiftManager INSTANCE = new GiftManager();
    private final List<Object> pending = new ArrayList<>();

    public static GiftManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        pending.clear();
    }
}
