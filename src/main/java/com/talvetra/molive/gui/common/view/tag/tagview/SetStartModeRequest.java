package com.talvetra.molive.gui.common.view.tag.tagview;

import com.talvetra.molive.api.BaseApiRequeset;
import com.talvetra.molive.api.beans.BaseApiBean;

/**
 * Sets the mode the room starts in next (1: the normal live room), saying which feature asks.
 */
public class SetStartModeRequest extends BaseApiRequeset<BaseApiBean> {
    public SetStartModeRequest(String roomId, int mode, String src) {
        super("/lv/room/setStartMode");
        mParams.put("roomid", roomId);
        mParams.put("mode", String.valueOf(mode));
        mParams.put("src", src);
    }
}
