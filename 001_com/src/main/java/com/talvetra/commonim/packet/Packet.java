/*
 * Base message type: a JSONObject whose fields carry the action under "_", plus business, id,
 * namespace and room id. Subclasses supply the wire header and body. A packet parsed from a string
 * also keeps that original text.
 */
package com.talvetra.commonim.packet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息基类
 * 整个消息的主要消息体
 */
public abstract class Packet extends JSONObject
{
    /**
     * 原始字符串
     */
    private String rawString;

    public Packet() throws JSONException
    {
        super();
    }

    public Packet(String string) throws JSONException
    {
        super(string);
        // Set only by the string constructor; packets built empty return null from getRawString.
        rawString = string;
    }

    /**
     * 获取当前消息的Action
     *
     * @return Action
     * @see Packet#put(String, Object)
     */
    public String getAction() throws JSONException
    {
        // getString throws JSONException when the key is absent, so this getter and the others
        // below fail on a packet that never had the field set.
        return this.getString("_");
    }

    public abstract byte[] getBody();

    public String getBusiness() throws JSONException
    {
        return this.getString("busi");
    }

    public abstract byte[] getHeader();

    public String getId() throws JSONException
    {
        return this.getString("id");
    }

    public String getNS() throws JSONException
    {
        return this.getString("ns");
    }

    /**
     * 获取原始字符串
     * @return 原始字符串
     */
    public String getRawString()
    {
        return rawString;
    }

    public String getRoomId() throws JSONException
    {
        return this.getString("roomid");
    }

    public void setAction(String action) throws JSONException
    {
        // As with JSONObject.put, a null value removes the key instead of storing it.
        this.put("_", action);
    }

    public void setBusiness(String busi) throws JSONException
    {
        this.put("busi", busi);
    }

    public void setId(String id) throws JSONException
    {
        this.put("id", id);
    }

    public void setNS(String ns) throws JSONException
    {
        this.put("ns", ns);
    }

    public void setRoomId(String roomId) throws JSONException
    {
        this.put("roomid", roomId);
    }

    public abstract String toJson();
}
