/*
 * Declares a callback that receives a packet; SyncRequestPacket implements it to record its reply.
 */
package com.talvetra.commonim;

import com.talvetra.commonim.packet.Packet;

/**
 * 返回值匹配
 * @see BaseConnection#putHandler(String, ResultMatcher)
 */
public interface ResultMatcher {


    boolean matchReceive(Packet packet) throws Exception;
}
