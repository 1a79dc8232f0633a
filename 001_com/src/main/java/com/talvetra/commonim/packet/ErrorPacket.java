/*
 * Error-code packet that reuses ResponsePacket's header and JSON body unchanged.
 */
package com.talvetra.commonim.packet;

import org.json.JSONException;

/**
 * 错误码消息
 */
public class ErrorPacket extends ResponsePacket
{

    public ErrorPacket() throws JSONException
    {
        super();
    }

}
