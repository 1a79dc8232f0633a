/*
 * Wraps one Cling device with a connection flag. The name and serial number are read live from the
 * wrapped device, and both come back null when no device is set.
 */
package com.talvetra.baseutil.dlna.bean;

import org.fourthline.cling.model.meta.Device;

public class DeviceInfo {
    /**
     * Starts false and changes only through setIsConnect; nothing here derives it from the device.
     */
    private boolean isConnect = false;
    public Device device;

    public DeviceInfo(Device clingDevice){
        this.device = clingDevice;
    }

    public Device getDevice() {
        return device;
    }

    public String getDeviceName(){
        if(device != null){
            return device.getDetails().getFriendlyName();
        }
        return null;
    }

    public boolean getIsConnect(){
        return isConnect;
    }

    public String getSerialNumber(){
        if(device != null){
            return device.getIdentity().getUdn().getIdentifierString();
        }
        return null;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setIsConnect(boolean isConnect) {
        this.isConnect = isConnect;
    }

}
