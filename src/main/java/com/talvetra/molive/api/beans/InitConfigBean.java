package com.talvetra.molive.api.beans;

import java.util.List;

/**
 * A cloud-game room's start config (the game account, the launch command and login config, the
 * game chosen already, the cover, the camera window sizes and the mix timeout), and the windows
 * the audience lays out (CloudGameLinkBean).
 */
public class InitConfigBean extends BaseApiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String gameUid;
        private String codeCommand;
        private String loginConfig;
        private String chosenGame;
        private String gameBackground;
        private List<WindowParams> windowParams;
        private Integer mixTimeoutSecond;

        public String getGameUid() {
            return gameUid;
        }

        public String getCodeCommand() {
            return codeCommand;
        }

        public String getLoginConfig() {
            return loginConfig;
        }

        public String getChosenGame() {
            return chosenGame;
        }

        public String getGameBackground() {
            return gameBackground;
        }

        public List<WindowParams> getWindowParams() {
            return windowParams;
        }

        public Integer getMixTimeoutSecond() {
            return mixTimeoutSecond;
        }
    }

    public static class CloudGameLinkBean extends BaseApiBean {
        private CloudGameLinkData data;

        public CloudGameLinkData getData() {
            return data;
        }
    }

    /** The room's windows (one linker each, with its place on the canvas) and the canvas info. */
    public static class CloudGameLinkData {
        public List<RoomProfileLink.DataEntity.ConferenceItemEntity> linkers;
        public String extJson;

        public List<RoomProfileLink.DataEntity.ConferenceItemEntity> getTransProfileLinkers() {
            return linkers;
        }
    }
}
