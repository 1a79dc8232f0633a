/*
 * Receives a DeviceInfo when a device appears or disappears; DLNARegisterListener calls both
 * methods.
 */
package com.talvetra.baseutil.dlna.listener;

import com.talvetra.baseutil.dlna.bean.DeviceInfo;

public interface BrowserListener {

    public void onDeviceAdd(DeviceInfo deviceInfo);

    public void onDeviceRemove(DeviceInfo devoceInfo);
}
