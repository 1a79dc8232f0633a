package com.talvetra.commonim.conn;

import com.cosmos.mdlog.MDLog;
import com.talvetra.commonim.BaseSendTask;
import com.talvetra.commonim.ChannelListener;
import com.talvetra.commonim.ResultMatcher;
import com.talvetra.commonim.SendTaskDispatcher;
import com.talvetra.commonim.ServerAddress;
import com.talvetra.commonim.packet.Packet;
import com.talvetra.commonim.packet.ResponsePacket;
import com.talvetra.commonim.packet.SyncRequestPacket;
import com.talvetra.commonim.task.BaseState;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.UUID;

/**
 * The IM core's socket connection. A packet goes out as its header, with the body's length in
 * header bytes 4 to 7 when it has a body, then the body; a reader thread hands each packet that
 * comes in to the handler put under its id (a waiting SyncRequestPacket), else to the listeners.
 * Once logged in it runs the send queues; when the socket breaks it pauses them and leaves the
 * next login to the ReconnectManager.
 */
public class IMJConnector extends BaseConnection {
    /** The status that listeners get when the socket breaks. */
    public static final int STATUS_BROKEN = 2;

    private final SendTaskDispatcher dispatcher = new SendTaskDispatcher(this);
    private ReconnectManager reconnectManager;
    private volatile Socket socket;

    public IMJConnector(ServerAddress host) {
        super(host);
    }

    public SendTaskDispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public void openConnection() throws Exception {
        final Socket s = new Socket();
        s.connect(new InetSocketAddress(host.getHost(), host.getPort()), host.getTimeout());
        socket = s;
        new Thread("IMJConnector-reader") {
            @Override
            public void run() {
                read(s);
            }
        }.start();
    }

    /** Sends token and device id and waits for the reply, which carries the session id. */
    @Override
    public void login() throws Exception {
        SyncRequestPacket login = new SyncRequestPacket(UUID.randomUUID().toString());
        login.setAction("login");
        login.put("token", host.getToken()).put("deviceId", host.getDeviceId());
        Packet reply = login.send(this);
        if (reply.optInt("ec", -1) != 0) {
            throw new Exception("login refused: " + reply.optString("em"));
        }
        host.setSessionId(reply.optString("session"));
        if (reconnectManager == null) {
            reconnectManager = new ReconnectManager(new LoginTask());
        }
        reconnectManager.resetLevels();
        dispatcher.start();
    }

    @Override
    public void send(Packet packet) throws Exception {
        byte[] header = packet.getHeader();
        byte[] body = packet.getBody();
        if (body != null) {
            header[4] = (byte) (body.length >>> 24);
            header[5] = (byte) (body.length >>> 16);
            header[6] = (byte) (body.length >>> 8);
            header[7] = (byte) body.length;
        }
        synchronized (this) {
            OutputStream out = socket.getOutputStream();
            out.write(header);
            if (body != null) {
                out.write(body);
            }
            out.flush();
        }
    }

    /** The socket broke: sends pause, waiting requests end, and a new login is scheduled. */
    @Override
    public void onError(int what, String msg, Throwable e) {
        MDLog.printErrStackTrace("common-im", e);
        for (ChannelListener listener : getListeners()) {
            listener.onError(what, msg, e);
        }
        dispatcher.pause();
        disconnect(what);
        if (reconnectManager != null) {
            reconnectManager.waitAutoConnect();
        }
    }

    private void read(Socket s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                if (in.readByte() == 0x1) {
                    continue; // heartbeat
                }
                in.skipBytes(3);
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                Packet packet = new ResponsePacket(new String(body, "UTF-8"));
                ResultMatcher matcher = getHandler(packet.optString("id"));
                if (matcher != null) {
                    matcher.matchReceive(packet);
                } else {
                    dispatchPacket(packet);
                }
            }
        } catch (Exception e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            if (s == socket) {
                onError(STATUS_BROKEN, "socket closed", e);
            }
        }
    }

    /** One packet on the send queues (priority 0 normal, 2 first). */
    public static class PacketTask extends BaseState {
        private final Packet packet;

        public PacketTask(Packet packet, int priority) {
            super(priority);
            this.packet = packet;
        }

        @Override
        public void enter() {
            running = true;
        }

        @Override
        public void exit() {
            running = false;
        }

        @Override
        public boolean handle(BaseConnection connection) {
            try {
                connection.send(packet);
                running = false;
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /** The ReconnectManager's login: connects again off the main thread. */
    private class LoginTask extends BaseSendTask {
        @Override
        public void execute() {
            new Thread("IMJConnector-login") {
                @Override
                public void run() {
                    try {
                        connect();
                    } catch (Exception e) {
                        reconnectManager.waitAutoConnect();
                    }
                }
            }.start();
        }
    }
}
