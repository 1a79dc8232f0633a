/*
 * Front end for DLNA casting. startBrowse creates a new UpnpService wired to a registry listener,
 * gives it to the player and starts a network search. connect selects the renderer the player will
 * drive, and playback and volume calls are passed to that player. getDevices lists the discovered
 * MediaRenderer devices and flags the connected one by serial number. startBrowse must run before
 * playback calls and connect before setURI, or those calls quietly do nothing.
 */
package com.talvetra.baseutil.dlna;

import com.talvetra.baseutil.dlna.bean.DeviceInfo;
import com.talvetra.baseutil.dlna.listener.BrowserListener;
import com.talvetra.baseutil.dlna.listener.DLNARegisterListener;
import com.talvetra.baseutil.dlna.listener.PlayCallBack;

import java.util.ArrayList;
import java.util.Collection;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.binding.xml.ServiceDescriptorBinder;
import org.fourthline.cling.binding.xml.UDA10ServiceDescriptorBinderSAXImpl;
import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.registry.RegistryListener;

public class DlnaSDK {
    private UpnpService upnpService;
    private DLNAPlayer player = new DLNAPlayer();
    public final static DeviceType DMR_DEVICE_TYPE = new UDADeviceType("MediaRenderer");

    private BrowserListener browserListener = null;
    public void setBrowserListener(BrowserListener browserListener) {
        this.browserListener = browserListener;
    }

    private DLNARegisterListener listener = null;
    public String mConnectID = "";

    public void  startBrowse(){
        // The listener is created once and takes the browser listener set at that moment. Calling
        // setBrowserListener afterwards does not reach an existing listener.
        if(listener == null) {
            listener = new DLNARegisterListener();

            listener.setBrowserListener(browserListener);
        }

        // The previous service is shut down before it is replaced, so calling startBrowse again
        // restarts discovery rather than running two services.
        if(upnpService != null) {
            upnpService.shutdown();
        }
        upnpService = new UpnpServiceImpl(
                new org.fourthline.cling.android.AndroidUpnpServiceConfiguration() {
                    // Replaces the default UDA 1.0 service descriptor binder with Cling's
                    // SAX-based one.
                    @Override
                    public ServiceDescriptorBinder getServiceDescriptorBinderUDA10() {
                        return  new UDA10ServiceDescriptorBinderSAXImpl();
                    }
                },
                new RegistryListener[]{listener}
        );
        // The player is rebuilt here after destory() has cleared it.
        if(player == null) {
            player = new DLNAPlayer();
        }
        player.setUpnpService(upnpService);
        listener.clearDevice();

        // The search is asynchronous, so devices reach the listener and the registry later.
        upnpService.getControlPoint().search();
    }

    public void stopPlay(PlayCallBack back) {
        if(player != null) {
            player.stop(back);
        }
    }

    public void setURI(String uri, PlayCallBack back) {
        if(player != null) {
            player.setURI(uri, back);
        }
    }

    public void getVolume(PlayCallBack back) {
        if(player != null) {
            player.getVolume(back);
        }
    }

    public void setVolume(long v, PlayCallBack back) {
        if(player != null) {
            player.setVolume(v, back);
        }
    }

    /**
     * Afterwards, stop, setURI and volume calls and connect do nothing until startBrowse runs
     * again.
     */
    public void destory() {
        if(player != null) {
            player = null;
        }
        if(upnpService != null) {
            upnpService.shutdown();
        }
        upnpService = null;
    }

    /**
     * Only acts when a player exists, and then deviceInfo must be non-null. The serial number is
     * stored so getDevices can mark this device as connected.
     */
    public void  connect(DeviceInfo deviceInfo) {
        if(player != null) {
            player.setDevice(deviceInfo.device);
            mConnectID = deviceInfo.getSerialNumber();
        }
    }

    /**
     * The cast accepts only remote devices. Removing the device from the registry drops it from
     * getDevices until a search finds it again.
     */
    public void  disconnect(DeviceInfo deviceInfo) {
        if(upnpService != null && deviceInfo != null && deviceInfo.getDevice() != null) {
            mConnectID = "";
            org.fourthline.cling.model.meta.Device d = deviceInfo.getDevice();
            upnpService.getRegistry().removeDevice((RemoteDevice)d);
        }
    }

    /**
     * Returns null rather than an empty list before startBrowse or after destory.
     */
    public ArrayList<DeviceInfo> getDevices() {
        if(upnpService == null) {
            return null;
        }

        Collection<org.fourthline.cling.model.meta.Device> devices = upnpService.getRegistry().getDevices(DMR_DEVICE_TYPE);
        ArrayList<DeviceInfo> deviceinfosModels = new ArrayList<>();
        for (org.fourthline.cling.model.meta.Device device : devices) {
            DeviceInfo mdeviceInfo = new DeviceInfo(device);
            // If mConnectID is "A", only the renderer whose serial is "A" comes back with
            // isConnect set.
            if(mConnectID != null && mdeviceInfo.getSerialNumber().equals(mConnectID)) {
                mdeviceInfo.setIsConnect(true);
            }
            deviceinfosModels.add(mdeviceInfo);
        }
        return  deviceinfosModels;

    }

    /**
     * Playback starts through setURI, whose success chains into play.
     */
    public void startPlayMediaImmed(String uri, PlayCallBack back) {
        setURI(uri, back);
    }
}
