/*
 * Holds a device's identifiers along with a token, a display name and an enabled flag; the
 * identifiers and token go through plain getters and setters, while enabled and name are public
 * fields with no accessors.
 */
package com.talvetra.android.login.device;

public class DeviceInfo {
    private String imei;
    private String mac;
    private String androidId;
    private String serial;
    /**
     * Callers read and write this field directly; it defaults to false until set.
     */
    public boolean enabled;
    private String token;
    /**
     * Like enabled, this is read and written directly and stays null until assigned.
     */
    public String name;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
