/*
 * Keeps one shared list of DeviceInfo entries behind a lazily created single instance, for adding,
 * removing, looking up by device or replacing the list.
 */
package com.talvetra.baseutil.dlna.bean;

import java.util.ArrayList;

import org.fourthline.cling.model.meta.Device;

public class DeviceList {
    private static DeviceList INSTANCE;

    private ArrayList<DeviceInfo> mDeviceList;

    public static DeviceList getInstance(){
        if(INSTANCE == null){
            INSTANCE = new DeviceList();

        }
        return INSTANCE;
    }

    private DeviceList(){
        mDeviceList = new ArrayList<>();
    }

    public void addDevice(DeviceInfo deviceInfo){
        mDeviceList.add(deviceInfo);
    }

    /**
     * After this, any call that walks or changes the list throws NullPointerException until
     * setDeviceList supplies a new one.
     */
    public void destroy(){
        mDeviceList = null;
    }

    /**
     * The first entry whose device equals dev wins; entries with no device are skipped, and no
     * match returns null.
     */
    public DeviceInfo getClingDevice(Device dev){
        for(DeviceInfo deviceInfo : mDeviceList){
            Device device = deviceInfo.getDevice();
            if(device != null && device.equals(dev)){
                return deviceInfo;
            }
        }
        return null;
    }

    public ArrayList<DeviceInfo> getDeviceList(){
        return mDeviceList;
    }

    public void removeDevice(DeviceInfo deviceInfo){
        mDeviceList.remove(deviceInfo);
    }

    public void setDeviceList(ArrayList<DeviceInfo> list){
        mDeviceList = list;
    }
}
