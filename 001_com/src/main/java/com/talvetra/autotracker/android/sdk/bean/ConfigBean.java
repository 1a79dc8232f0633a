/*
 * Holds one configuration entry that pairs a control's element ID and event type with an event
 * name, with getters, setters and a readable toString.
 */
package com.talvetra.autotracker.android.sdk.bean;

import java.io.Serializable;

/**
 * 配置实体类
 */
public class ConfigBean implements Serializable {

    //控件事件类型
    int eventType;
    //控件ID
    String elementId;
    //事件名称
    String eventName;

    /**
     * Leaves eventType at 0 and both elementId and eventName null until the setters fill them.
     */
    public ConfigBean(){

    }

    public ConfigBean(int eventType, String elementId, String eventName){
        this.eventType = eventType;
        this.elementId = elementId;
        this.eventName = eventName;
    }

    public String getElementId() {
        return elementId;
    }

    public String getEventName() {
        return eventName;
    }

    public int getEventType() {
        return eventType;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        // Both strings are quoted in the output, so a null shows as 'null' and an empty one as ''.
        return "ConfigBean{" +
                "eventType=" + eventType +
                ", elementId='" + elementId + '\'' +
                ", eventName='" + eventName + '\'' +
                '}';
    }
}
