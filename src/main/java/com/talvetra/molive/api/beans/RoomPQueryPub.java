package com.talvetra.molive.api.beans;

/**
 * A room's publish config: the push engine's master user, the cloud game's video codec, whether
 * the publish position is converted, and the anchor's own encode config.
 */
public class RoomPQueryPub extends BaseApiBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        public PubEntity pub;
        public Boolean isNeedConvertPublish;
        public EncodeConfig star_encode_config;
    }

    public static class PubEntity {
        public AgoraEntity agora;
        public int cloud_game_codec;
        public int push_type;
    }

    public static class EncodeConfig {
        public Integer vbit_rate;
        public Integer width;
        public Integer height;
    }
}
