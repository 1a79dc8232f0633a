/*
 * Acknowledgement packet: its body is the JSON text of its fields, and its header is 8 bytes with
 * first byte 0x2 and the rest zero.
 */
package com.talvetra.commonim.packet;

import org.json.JSONException;

/**
 * Ack包
 * 用于确认消息接收
 */
public class AckPacket extends Packet
{

    public AckPacket() throws JSONException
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
        header[0] = 0x2;

        return header;
    }

    @Override
    public String toJson() {
        return this.toString();
    }

}
