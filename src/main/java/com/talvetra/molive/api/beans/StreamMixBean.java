package com.talvetra.molive.api.beans;

import java.util.List;

/**
 * A cloud-game room's stream mix for the server: the output canvas (transcoding) and the layers
 * on it (userConfigs: kind, place, size, stacking order, watermark).
 */
public class StreamMixBean {
    public String userid;
    public String roomId;
    public Transcoding transcoding;
    public List<UserConfigs> userConfigs;

    public static class Transcoding {
        public int videoFramerate;
        public int videoBitrate;
        public int videoGop;
        public int audioBitrate;
        public int audioSampleRate;
        public int audioChannels;
        public int height;
        public int width;
    }

    public static class UserConfigs {
        public int type;
        public int x;
        public int y;
        public int height;
        public int width;
        public int zOrder;
        public int watermarkId;
    }
}
