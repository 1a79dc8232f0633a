package com.talvetra.molive.connect.common.connect;

/**
 * How a link request is made: the room, the host and guest, whether it switches the room's mode,
 * its modes (dm, cm) and the apply actions shown.
 */
public class ConnectParams {
    public boolean switchMode;
    public String dm;
    public String cm;
    public String hostId;
    public String guestId;
    public String showActions;
    public String roomId;
}
