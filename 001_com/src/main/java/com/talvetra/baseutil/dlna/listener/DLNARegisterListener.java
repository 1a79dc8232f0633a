/*
 * Turns Cling registry events about remote devices into BrowserListener calls and keeps its own
 * list of seen devices, compared by UDN identifier string. remoteDeviceAdded and
 * remoteDeviceRemoved are the only overrides with their own behaviour; the rest defer to
 * DefaultRegistryListener. An added device with a new UDN is wrapped, reported and stored. A
 * removed device is reported first, then every stored entry with its UDN is dropped.
 */
package com.talvetra.baseutil.dlna.listener;

import android.util.Log;

import com.talvetra.baseutil.dlna.bean.DeviceInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

public class DLNARegisterListener extends DefaultRegistryListener {

    /**
     * Renderer type used only to decide whether remoteDeviceAdded logs a mismatch; it does not
     * filter devices.
     */
    public static final DeviceType DMR_DEVICE_TYPE = new UDADeviceType("MediaRenderer");
    private BrowserListener browserListener;
    public final String TAG = "DLNARegisterListener";
    /**
     * Seen devices, added and removed from registry callbacks; a copy-on-write list lets removal
     * happen while iterating.
     */
    CopyOnWriteArrayList<DeviceInfo> linkServiceInfoArrayList=new CopyOnWriteArrayList<DeviceInfo>();

    /**
     * Forgets every seen UDN, so devices already reported are reported again when the registry
     * next announces them.
     */
    public void clearDevice(){
        if(linkServiceInfoArrayList!=null){
            linkServiceInfoArrayList.clear();
        }
    }

    /**
     * Without a listener, devices are still stored but nothing is reported.
     */
    public void setBrowserListener(BrowserListener listener){
        browserListener = listener;
    }

    @Override
    public void afterShutdown() {
        super.afterShutdown();
    }

    @Override
    public void beforeShutdown(Registry registry) {
        super.beforeShutdown(registry);
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        super.deviceAdded(registry, device);
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        super.deviceRemoved(registry, device);
    }

    @Override
    public void localDeviceAdded(Registry registry, LocalDevice localDevice) {
        super.localDeviceAdded(registry, localDevice);
    }

    @Override
    public void localDeviceRemoved(Registry registry, LocalDevice localDevice) {
        super.localDeviceRemoved(registry, localDevice);
    }

    @Override
    public void remoteDeviceAdded(Registry registry, RemoteDevice remoteDevice) {
        // Ignore devices whose UDN is already known
        if(linkServiceInfoArrayList!=null && linkServiceInfoArrayList.size()>0){
            for(DeviceInfo linkInfo:linkServiceInfoArrayList){
                if(linkInfo.getSerialNumber().equals(remoteDevice.getIdentity().getUdn().getIdentifierString())){
                    return;
                }
            }
        }
        DeviceInfo linkServiceInfo=new DeviceInfo(remoteDevice);
        linkServiceInfo.device=remoteDevice;
        // A device of any other type is only logged; it is still reported and stored below.
        if (!remoteDevice.getType().equals(DMR_DEVICE_TYPE)) {
            Log.e("lqdebug", "deviceAdded called, but not match");
        }
        if(browserListener != null){
            browserListener.onDeviceAdd(linkServiceInfo);
        }
        if(linkServiceInfoArrayList!=null){
            linkServiceInfoArrayList.add(linkServiceInfo);
        }
    }

    @Override
    public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice remoteDevice, Exception e) {
        super.remoteDeviceDiscoveryFailed(registry, remoteDevice, e);
    }

    @Override
    public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice remoteDevice) {
        super.remoteDeviceDiscoveryStarted(registry, remoteDevice);
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice remoteDevice) {
        super.remoteDeviceRemoved(registry, remoteDevice);
        // The listener gets a fresh wrapper around the removed device, not the stored entry, so
        // its isConnect is always false.
        final DeviceInfo deviceInfo = new DeviceInfo(remoteDevice);
        if(browserListener != null){
            browserListener.onDeviceRemove(deviceInfo);
        }
        if(linkServiceInfoArrayList!=null){
            // Removing inside the loop works because a CopyOnWriteArrayList iterator walks a
            // snapshot; every entry with the matching UDN goes.
            for(DeviceInfo deviceInfo1:linkServiceInfoArrayList){
                if(deviceInfo1==null){
                    continue;
                }
                if(remoteDevice.getIdentity().getUdn().getIdentifierString().equals(deviceInfo1.getSerialNumber())){
                    linkServiceInfoArrayList.remove(deviceInfo1);
                }
            }
        }
    }

    @Override
    public void remoteDeviceUpdated(Registry registry, RemoteDevice remoteDevice) {
        super.remoteDeviceUpdated(registry, remoteDevice);
    }
}
