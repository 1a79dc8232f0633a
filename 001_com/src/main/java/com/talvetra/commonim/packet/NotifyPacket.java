/*
 * Notification packet: its body is its JSON text, and its header is 8 bytes with first byte 0x3,
 * the same marker ResponsePacket uses.
 */
package com.talvetra.commonim.packet;

import org.json.JSONException;

/**
 * 用于通知消息
 *
 */
public class NotifyPacket extends Packet
{

    public NotifyPacket() throws JSONException
    {
        super();
    }

    @Override
    public byte[] getBody() {
        return this.toJson().getBytes();
    }

    @Override
    public byte[] getHeader() {
        byte[] header = new byte[8];
        header[0] = 0x3;

        return header;
    }

    @Override
    public String toJson() {
        return this.toString();
    }

}
