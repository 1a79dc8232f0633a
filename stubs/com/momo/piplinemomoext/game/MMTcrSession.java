/*
 * Stand-in for the cloud-game SDK's client session (com.momo.piplinemomoext; a streaming game
 * engine, not rebuilt). init makes the client session string the game server pairs with (a launch
 * command is needed), start connects with the server's session and shows the game on its render
 * view; keys and touches sent to the game are kept. Answers come on the main thread. The last
 * session made is kept (last).
 */
package com.momo.piplinemomoext.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MMTcrSession {
    public interface Listener {
        void onInited(String clientSession);

        void onConnected();

        void onError(int code, String message);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final MMTcrSessionConfig config;
    private final VoiceCallback2 voice;
    private final Listener listener;
    private TextView renderView;
    private boolean released;
    public final List<String> sentKeys = new ArrayList<>();
    public int touches;
    public String serverSession;
    public static MMTcrSession last;

    public MMTcrSession(Context context, MMTcrSessionConfig config, VoiceCallback2 voice, Listener listener) {
        this.context = context;
        this.config = config;
        this.voice = voice;
        this.listener = listener;
        last = this;
    }

    public void init(String codeCommand, String loginConfig) {
        handler.post(() -> {
            if (released) {
                return;
            }
            if (codeCommand == null || codeCommand.isEmpty()) {
                listener.onError(1001, "no launch command");
            } else {
                listener.onInited("client:" + voice.name + ":" + voice.mark + ":" + config.videoCodec);
            }
        });
    }

    public void start(String serverSession) {
        this.serverSession = serverSession;
        handler.post(() -> {
            if (!released) {
                renderView = new TextView(context);
                renderView.setText(serverSession);
                listener.onConnected();
            }
        });
    }

    public View getRenderView() {
        return renderView;
    }

    public void sendKey(int keyCode, boolean down) {
        sentKeys.add(keyCode + (down ? " down" : " up"));
    }

    public void touch(MotionEvent event) {
        touches++;
    }

    public void release() {
        released = true;
        renderView = null;
    }
}
