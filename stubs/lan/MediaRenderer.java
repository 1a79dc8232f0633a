/*
 * Stand-in for a media renderer on the local network (a TV or speaker that DLNA casts to): the
 * Cling stand-in finds the renderers started here and runs its actions on them.
 */
package lan;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDAServiceId;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.model.types.UDN;

public class MediaRenderer {
    private static final Map<String, MediaRenderer> LAN = new ConcurrentHashMap<>();

    public final RemoteDevice device;
    public String uri;
    public String state = "NO_MEDIA_PRESENT";
    public long volume = 30;

    private MediaRenderer(String name) {
        device = new RemoteDevice(new DeviceIdentity(new UDN(UUID.randomUUID().toString())),
                new UDADeviceType("MediaRenderer"), new DeviceDetails(name),
                service("AVTransport"), service("RenderingControl"));
    }

    private static Service service(String name) {
        return new Service(new UDAServiceType(name), new UDAServiceId(name));
    }

    /** Switches a renderer on; searches find it until it is switched off. */
    public static MediaRenderer start(String name) {
        MediaRenderer renderer = new MediaRenderer(name);
        LAN.put(renderer.device.getIdentity().getUdn().getIdentifierString(), renderer);
        return renderer;
    }

    public void stop() {
        LAN.remove(device.getIdentity().getUdn().getIdentifierString());
    }

    public static List<RemoteDevice> discover() {
        List<RemoteDevice> devices = new ArrayList<>();
        for (MediaRenderer renderer : LAN.values()) {
            devices.add(renderer.device);
        }
        return devices;
    }

    /** Runs the action on the renderer that offers its service; answers an error text or null. */
    public static String invoke(ActionInvocation invocation) {
        MediaRenderer renderer = LAN.get(invocation.getService().getDevice().getIdentity().getUdn().getIdentifierString());
        if (renderer == null) {
            return "device gone";
        }
        // Actions are matched by name alone, whatever service the invocation targets, and no
        // InstanceID, Speed or Channel argument is read; a real renderer answers a UPnP error code
        // for an action its service lacks, where this stub returns plain texts.
        switch (invocation.getActionName()) {
            case "SetAVTransportURI":
                renderer.uri = (String) invocation.getInput("CurrentURI");
                renderer.state = "STOPPED";
                return null;
            case "Play":
                if (renderer.uri == null) {
                    return "no media";
                }
                renderer.state = "PLAYING";
                return null;
            case "Stop":
                renderer.state = "STOPPED";
                return null;
            case "GetVolume":
                invocation.setOutput("CurrentVolume", renderer.volume);
                return null;
            case "SetVolume":
                renderer.volume = (Long) invocation.getInput("DesiredVolume");
                return null;
            default:
                return "unknown action";
        }
    }
}
