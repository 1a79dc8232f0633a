package com.talvetra.molive.api.beans;

/**
 * A room's display settings: the guest label (type, text, seconds shown).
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

        public String getApply_show_actions() {
            return apply_show_actions;
        }
    }
}
