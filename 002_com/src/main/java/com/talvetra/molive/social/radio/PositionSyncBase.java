/*
 * Parses a position string with SeiUtil, drops null results and those the subclass rejects through
 * isValidPosition, and passes each accepted position to onPositionChanged. currentPosition holds
 * the last accepted position: isPositionChanged compares against it, and every accepted call
 * replaces it, whether or not the position changed.
 */
package com.talvetra.molive.social.radio;

import com.talvetra.molive.connect.bean.OnlineMediaPosition;
import com.talvetra.molive.connect.sei.SeiUtil;

/**
 * Description: 处理位置信息sei，同步位置之后进行位置的刷新
 */

public abstract class PositionSyncBase {
    public OnlineMediaPosition currentPosition;

    public void onSeiReceived(String sei) {

        OnlineMediaPosition newPosition = SeiUtil.parsePosition(sei);
        if (newPosition == null) {
            return;
        }
        if (!isValidPosition(newPosition)) {
            return;
        }
        // This is the value passed as positionUnChanged. It stays true for the first position
        // (currentPosition null) and whenever isPositionChanged returns false.
        boolean verUpdate = true;
        if (currentPosition != null) {
            if (isPositionChanged(currentPosition, newPosition)) {
                verUpdate = false;
                currentPosition = newPosition;
            }
        }
        currentPosition = newPosition;
        onPositionChanged(verUpdate, newPosition);
    }

    protected abstract void onPositionChanged(boolean positionUnChanged, OnlineMediaPosition newPosition);

    protected abstract boolean isPositionChanged(OnlineMediaPosition currentPosition, OnlineMediaPosition newPosition);

    protected abstract boolean isValidPosition(OnlineMediaPosition newPosition);

    public void setCurrentPosition(OnlineMediaPosition onlineMediaPosition) {
        this.currentPosition = onlineMediaPosition;
    }
}
