/*
 * Converts login-protection settings between JSON and plain fields. fromJson reads the "enable"
 * flag and each element of "list" into a DeviceEntry. toJson writes the same keys back, so its
 * output, once turned into a string, can be read again by fromJson.
 */
package com.talvetra.android.login.auth.device;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthDeviceSettings {

    public List<DeviceEntry> devices;

    public boolean enabled;

    // JSON解码

    public static AuthDeviceSettings fromJson(String json) throws JSONException {

        JSONObject object = new JSONObject(json);
        AuthDeviceSettings settings = new AuthDeviceSettings();

        // getBoolean and getJSONArray throw JSONException when "enable" or "list" is missing,
        // while each entry field is read with optString, so a missing entry field becomes an empty
        // string instead of failing the whole parse.
        settings.enabled = object.getBoolean("enable");
        settings.devices = new ArrayList<DeviceEntry>();

        JSONArray lists = object.getJSONArray("list");
        for (int n = 0; n < lists.length(); ++n) {
            JSONObject jsonObject = lists.getJSONObject(n);
            DeviceEntry de = new DeviceEntry();
            de.lastLogin = jsonObject.optString("lastLogin");
            de.id = jsonObject.optString("id");
            de.deviceName = jsonObject.optString("deviceName");
            de.iconUrl = jsonObject.optString("iconUrl");
            settings.devices.add(de);
        }

        return settings;
    }

    // JSON编码

    public JSONObject toJson() throws JSONException {

        JSONObject object = new JSONObject();

        object.put("enable", enabled);

        JSONArray list = new JSONArray();

        // A null devices list still produces an empty "list" array, which fromJson requires
        // because it reads that key with getJSONArray.
        if (devices != null) {
            for (int n = 0; n < devices.size(); ++n) {
               DeviceEntry entry = devices.get(n);
               JSONObject jsonObject = new JSONObject();
               jsonObject.put("lastLogin", entry.lastLogin);
               jsonObject.put("id", entry.id);
               jsonObject.put("deviceName", entry.deviceName);
               jsonObject.put("iconUrl", entry.iconUrl);
               list.put(jsonObject);
            }
        }

        object.put("list", list);

        return object;
    }

    // 授权设备

    public static class DeviceEntry {

        // 上次登录时间
        public String lastLogin;

        // 设备id
        public String id;

        // 设备名称
        public String deviceName;

        public String iconUrl;
    }

}
