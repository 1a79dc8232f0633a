package com.talvetra.localapi;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IM server: a local socket peer that reads the IM core's frames (a 1-byte
 * heartbeat, or an 8-byte header with the body's length in bytes 4 to 7, then a JSON body). It
 * answers a heartbeat with a heartbeat, "login" with ec 0 and a session id when a token is given
 * (else ec 401), and any other packet with an id with ec 0 under that id. It keeps every body it
 * got; a test may stop its answers or drop its clients.
 */
public class LocalImPeer {
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    public volatile boolean answering = true;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final ServerSocket server;

    public LocalImPeer() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = server.accept();
                    clients.add(client);
                    new Thread(() -> serve(client)).start();
                }
            } catch (IOException closed) {
                // stopped
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Closes every client socket, as a server going away would. */
    public void dropClients() throws IOException {
        for (Socket client : clients) {
            client.close();
        }
        clients.clear();
    }

    public void stop() throws IOException {
        server.close();
        dropClients();
    }

    private void serve(Socket client) {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            while (true) {
                if (in.readByte() == 0x1) {
                    out.write(0x1);
                    continue;
                }
                in.skipBytes(3);
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                JSONObject packet = new JSONObject(new String(body, "UTF-8"));
                received.add(packet);
                if (!answering || !packet.has("id")) {
                    continue;
                }
                JSONObject reply = new JSONObject().put("id", packet.getString("id")).put("_", packet.optString("_"));
                if ("login".equals(packet.optString("_"))) {
                    boolean known = !packet.optString("token").isEmpty();
                    reply.put("ec", known ? 0 : 401).put("em", known ? "" : "no token");
                    reply.put("session", known ? "session-" + received.size() : "");
                } else {
                    reply.put("ec", 0);
                }
                byte[] data = reply.toString().getBytes("UTF-8");
                byte[] header = {0x3, 0, 0, 0, (byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length};
                synchronized (out) {
                    out.write(header);
                    out.write(data);
                    out.flush();
                }
            }
        } catch (Exception e) {
            // client gone
        }
    }
}
