/*
 * Stand-in for Cling (the UPnP stack that no registry serves here): only the members this program
 * calls, under Cling's own names; devices come from the LAN renderer stand-in (stubs/lan).
 */
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

import lan.MediaRenderer;

/** Searches answer with the renderers on the stand-in LAN; actions run on them at once. */
public class UpnpServiceImpl implements UpnpService {
    private final Registry registry = new Registry();
    private final ControlPoint controlPoint = new ControlPoint() {
        @Override
        public void search() {
            for (RemoteDevice device : MediaRenderer.discover()) {
                registry.addDevice(device);
            }
        }

        @Override
        public void execute(ActionCallback callback) {
            callback.run();
        }
    };

    public UpnpServiceImpl(UpnpServiceConfiguration configuration, RegistryListener... listeners) {
        for (RegistryListener listener : listeners) {
            registry.addListener(listener);
        }
    }

    @Override
    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    @Override
    public Registry getRegistry() {
        return registry;
    }

    @Override
    public void shutdown() {
        registry.shutdown();
    }
}
