package com.talvetra.localapi;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the websocket server of the multi-channel and stand channels: a local peer on
 * Java-WebSocket. It answers Sauth2 with ec 0 and the bar type it was sent when a token is given
 * (else ec 401), Ping2 with Pong2, Register and Unregister with ec 0 and their bar type; any other
 * text goes back to its sender. It keeps every text it got; a test may stop its answers.
 */
public class LocalWebSocketPeer extends WebSocketServer {
    public final List<String> received = new CopyOnWriteArrayList<>();
    public volatile boolean answering = true;
    private final CountDownLatch started = new CountDownLatch(1);

    private LocalWebSocketPeer() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    }

    public static LocalWebSocketPeer begin() throws InterruptedException {
        LocalWebSocketPeer peer = new LocalWebSocketPeer();
        peer.start();
        peer.started.await();
        return peer;
    }

    public String getUrl() {
        return "ws://127.0.0.1:" + getPort() + "/ws";
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        received.add(text);
        if (!answering) {
            return;
        }
        try {
            JSONObject msg = new JSONObject(text);
            JSONObject data = msg.optJSONObject("data");
            String type = msg.optString("type");
            JSONObject reply = new JSONObject().put("msg_id", msg.optString("msg_id")).put("type", type).put("ec", 0);
            if ("Sauth2".equals(type)) {
                boolean known = data != null && !data.optString("token").isEmpty();
                reply.put("ec", known ? 0 : 401).put("em", known ? "" : "no token")
                        .put("data", new JSONObject().put("barType", data == null ? null : data.opt("barType")));
            } else if ("Ping2".equals(type)) {
                reply.put("type", "Pong2");
            } else if ("Register".equals(type) || "Unregister".equals(type)) {
                reply.put("data", data);
            } else {
                socket.send(text);
                return;
            }
            socket.send(reply.toString());
        } catch (JSONException e) {
            socket.send(text);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
    }
}
