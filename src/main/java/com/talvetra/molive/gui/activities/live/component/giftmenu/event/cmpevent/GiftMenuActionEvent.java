package com.talvetra.molive.gui.activities.live.component.giftmenu.event.cmpevent;

import com.talvetra.molive.gui.common.view.gift.menu.GiftMenuConfig;

/**
 * A gift menu action in the room (data "show_gift_menu" opens the menu of config).
 */
public class GiftMenuActionEvent {
    private final Object data;
    private final GiftMenuConfig config;

    public GiftMenuActionEvent(Object data, GiftMenuConfig config) {
        this.data = data;
        this.config = config;
    }

    public Object getData() {
        return data;
    }

    public GiftMenuConfig getConfig() {
        return config;
    }
}
