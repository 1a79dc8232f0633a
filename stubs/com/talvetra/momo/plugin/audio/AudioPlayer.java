package com.talvetra.momo.plugin.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talvetra.mmutil.app.AppContext;

import java.io.File;

/**
 * Stand-in for the audio output device (not rebuilt): it "plays" a file for as long as the file
 * would last at the voice codec's rate (1,600 bytes a second), on the main looper, keeps the
 * position, and runs the completion when the end is reached.
 */
public class AudioPlayer {
    private static final long BYTES_PER_SECOND = 1600;
    private static final AudioPlayer instance = new AudioPlayer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = this::finish;
    private Runnable onCompletion;
    private long duration;
    private long offset;
    private long startedAt;
    private boolean playing;

    public static AudioPlayer getInstance() {
        return instance;
    }

    /** Playback is possible unless a phone call holds the audio. */
    public static boolean isEnabled() {
        AudioManager audio = (AudioManager) AppContext.getContext().getSystemService(Context.AUDIO_SERVICE);
        return audio.getMode() != AudioManager.MODE_IN_CALL;
    }

    public void play(File file, Runnable onCompletion) {
        stop();
        this.onCompletion = onCompletion;
        duration = Math.max(1, file.length() * 1000 / BYTES_PER_SECOND);
        offset = 0;
        start();
    }

    public void stop() {
        handler.removeCallbacks(finish);
        offset = getPosition();
        playing = false;
    }

    public void seekTo(long position) {
        boolean wasPlaying = playing;
        stop();
        offset = Math.min(position, duration);
        if (wasPlaying) {
            start();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getPosition() {
        return playing ? Math.min(duration, offset + SystemClock.uptimeMillis() - startedAt) : offset;
    }

    public long getDuration() {
        return duration;
    }

    private void start() {
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(finish, duration - offset);
    }

    private void finish() {
        playing = false;
        offset = duration;
        if (onCompletion != null) {
            onCompletion.run();
        }
    }
}
