/*
 * Callback interface for a channel that receives errors (state, message and cause), incoming
 * packets and status changes.
 */
package com.talvetra.commonim;

import com.talvetra.commonim.packet.Packet;

/**
 * 用于监听LC状态
 */
public interface ChannelListener {
    /**
     * 错误
     */
    void onError(int state, String msg, Throwable throwable) ;

    void onPacket(Packet packet);

    /**
     * 状态监听
     *
     * @param state 状态
     */
    void onStatus(int state) ;
}
