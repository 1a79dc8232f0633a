package com.talvetra.molive.api.beans;

/**
 * A room's display settings: the guest label (type, text, seconds shown), the options (whether the
 * background tip shows) and the radio room's background styles (the current one).
 */
public class RoomSettings extends BaseApiBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        public int showLabelType;
        public String showLabelText;
        public int guest_label_show_time;
        public String apply_show_actions;
        public SettingOptions settingOptions;
        public RadioStyleListEntity radio_style_list;

        public String getApply_show_actions() {
            return apply_show_actions;
        }

        public RadioStyleListEntity getRadio_style_list() {
            return radio_style_list;
        }

        public static class SettingOptions {
            /** 1: the room tips about playing on in the background. */
            public int backgroundAlert;

            public int getBackgroundAlert() {
                return backgroundAlert;
            }
        }

        public static class RadioStyleListEntity {
            public RadioBackGroundItemEntity current;

            public RadioBackGroundItemEntity getCurrent() {
                return current;
            }
        }

        /** A radio background: its colour gradient ("#rrggbb,#rrggbb"), animation and image. */
        public static class RadioBackGroundItemEntity {
            public String color_gradient;
            public String anim_path;
            public boolean needImg;
            public String suffix;
            public boolean custonImg;

            public String getColor_gradient() {
                return color_gradient;
            }

            public String getAnim_path() {
                return anim_path;
            }

            public boolean isNeedImg() {
                return needImg;
            }

            public String getSuffix() {
                return suffix;
            }

            public boolean isCustonImg() {
                return custonImg;
            }
        }
    }
}
