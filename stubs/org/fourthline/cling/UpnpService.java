/*
 * Stand-in for Cling (the UPnP stack that no registry serves here): only the members this program
 * calls, under Cling's own names; devices come from the LAN renderer stand-in (stubs/lan).
 */
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface UpnpService {
    ControlPoint getControlPoint();

    Registry getRegistry();

    void shutdown();
}
