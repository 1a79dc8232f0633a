/*
 * Server response packet: its body is its JSON text behind an 8-byte header whose first byte is
 * 0x3. It can be built empty or parsed from a response string.
 */
package com.talvetra.commonim.packet;

import org.json.JSONException;

/**
 * 服务器响应消息
 *
 */
public class ResponsePacket extends Packet
{

    public ResponsePacket() throws JSONException
    {
        super();
    }

    public ResponsePacket(String rsp) throws JSONException
    {
        super(rsp);
    }

    public byte[] getBody() {
        return this.toJson().getBytes();
    }

    public byte[] getHeader() {
        byte[] header = new byte[8];
        header[0] = 0x3;

        return header;
    }

    public String toJson() {
        return this.toString();
    }

}
