/*
 * Stand-in for the cloud-game SDK (com.momo.piplinemomoext, a streaming game engine; not rebuilt):
 * a game session's video codec and audio settings.
 */
package com.momo.piplinemomoext.game;

public class MMTcrSessionConfig {
    public final int videoCodec;
    public final boolean audioEnabled;
    public final int sampleRate;
    public final boolean mono;

    private MMTcrSessionConfig(Builder builder) {
        videoCodec = builder.videoCodec;
        audioEnabled = builder.audioEnabled;
        sampleRate = builder.sampleRate;
        mono = builder.mono;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int videoCodec;
        private boolean audioEnabled;
        private int sampleRate;
        private boolean mono;

        public Builder setVideoCodec(int videoCodec) {
            this.videoCodec = videoCodec;
            return this;
        }

        public Builder setAudioConfig(boolean enabled, int sampleRate, boolean mono) {
            this.audioEnabled = enabled;
            this.sampleRate = sampleRate;
            this.mono = mono;
            return this;
        }

        public MMTcrSessionConfig build() {
            return new MMTcrSessionConfig(this);
        }
    }
}
