/*
 * Carries one tracking event as a flat set of string fields, filled through setters and read back
 * through getters or toString. The room, server timestamp, kwargs, network, location, A/B test,
 * refer and star fields start empty. The event and momo IDs, element and page IDs, event name,
 * client timestamp, user agent, versions, device and source stay null until set. Every value is
 * kept as text, including timestamps and coordinates.
 */
package com.talvetra.autotracker.android.sdk.bean;

public class PointEvent {
    /**
     * Left null here, and none of the setters check their argument, so a caller must set these
     * before the event is read.
     */
    String event_id;
    String momo_id;
    String star_id;
    /**
     * Starts as an empty string, so an event without a room reads as '' rather than null.
     */
    String room_id = "";
    String event_name;
    String element_id;
    String page_id;
    /**
     * Kept as text, so whatever time format the caller chooses passes through unchanged, and
     * nothing here compares or orders it.
     */
    String client_timestamp;
    /**
     * Defaults to empty, unlike client_timestamp, which has no initial value.
     */
    String server_timestamp = "";
    String user_agent;
    /**
     * Empty by default; any structure inside this text is up to whoever writes it.
     */
    String kwargs = "";
    String ip = "";
    String country = "";
    String province = "";
    String city = "";
    /**
     * Coordinates are strings, so the setters make no range check on what they store.
     */
    String lng = "";
    String lat = "";
    String ab_test_id = "";
    String app_version;
    String sdk_version;
    String device;
    String source;
    String refer = "";

    /**
     * star_id is the only field set here; the other empty defaults come from field initializers,
     * which run before this body.
     */
    public PointEvent(){
        this.star_id = "";
    }

    /**
     * Getters return the stored reference as is, including null for fields that were never set.
     */
    public String getAb_test_id() {
        return ab_test_id;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getCity() {
        return city;
    }

    public String getClient_timestamp() {
        return client_timestamp;
    }

    public String getCountry() {
        return country;
    }

    public String getDevice() {
        return device;
    }

    public String getElement_id() {
        return element_id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getIp() {
        return ip;
    }

    public String getKwargs() {
        return kwargs;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMomo_id() {
        return momo_id;
    }

    public String getPage_id() {
        return page_id;
    }

    public String getProvince() {
        return province;
    }

    public String getRefer() {
        return refer;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public String getServer_timestamp() {
        return server_timestamp;
    }

    public String getSource() {
        return source;
    }

    public String getStar_id() {
        return star_id;
    }

    public String getUser_agent() {
        return user_agent;
    }

    /**
     * Setters replace the current value without checks, so passing null undoes an empty-string
     * default.
     */
    public void setAb_test_id(String ab_test_id) {
        this.ab_test_id = ab_test_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClient_timestamp(String client_timestamp) {
        this.client_timestamp = client_timestamp;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setElement_id(String element_id) {
        this.element_id = element_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setKwargs(String kwargs) {
        this.kwargs = kwargs;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMomo_id(String momo_id) {
        this.momo_id = momo_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setServer_timestamp(String server_timestamp) {
        this.server_timestamp = server_timestamp;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStar_id(String star_id) {
        this.star_id = star_id;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a field never set prints as 'null' while an
        // empty default prints as ''.
        return "PointEvent{" +
                "event_id='" + event_id + '\'' +
                ", momo_id='" + momo_id + '\'' +
                ", star_id='" + star_id + '\'' +
                ", room_id='" + room_id + '\'' +
                ", event_name='" + event_name + '\'' +
                ", element_id='" + element_id + '\'' +
                ", page_id='" + page_id + '\'' +
                ", client_timestamp='" + client_timestamp + '\'' +
                ", server_timestamp='" + server_timestamp + '\'' +
                ", user_agent='" + user_agent + '\'' +
                ", kwargs='" + kwargs + '\'' +
                ", ip='" + ip + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", ab_test_id='" + ab_test_id + '\'' +
                ", app_version='" + app_version + '\'' +
                ", sdk_version='" + sdk_version + '\'' +
                ", device='" + device + '\'' +
                ", source='" + source + '\'' +
                ", refer='" + refer + '\'' +
                '}';
    }
}
