package com.talvetra.molive.api.beans;

/**
 * A room's extra profile: the guide page shown when the room ends.
 */
public class RoomProfileExt extends BaseApiBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        public String endGuide;
    }
}
