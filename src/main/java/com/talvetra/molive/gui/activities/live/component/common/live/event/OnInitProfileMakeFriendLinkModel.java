package com.talvetra.molive.gui.activities.live.component.common.live.event;

import com.talvetra.molive.api.beans.ChooseModel;

/**
 * The make-friends room's choose model, as loaded.
 */
public class OnInitProfileMakeFriendLinkModel {
    public final ChooseModel data;

    public OnInitProfileMakeFriendLinkModel(ChooseModel data) {
        this.data = data;
    }
}
