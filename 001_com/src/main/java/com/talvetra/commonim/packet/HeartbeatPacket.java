/*
 * Heartbeat packet with a one-byte header 0x1 and no body; both getBody and toJson return null.
 */
package com.talvetra.commonim.packet;

import org.json.JSONException;

/**
 * 心跳包
 *
 */
public class HeartbeatPacket extends Packet
{

    public HeartbeatPacket() throws JSONException
    {
        super();
    }

    @Override
    public byte[] getBody() {
        return null;
    }

    @Override
    public byte[] getHeader() {
        byte[] header = new byte[1];
        header[0] = 0x1;

        return header;
    }

    @Override
    public String toJson() {
        return null;
    }

}
