package com.talvetra.molive.api.beans;

/**
 * The server's answer when a full-time room's host goes offline: whether that needs the host's
 * confirmation first (confirm.status 1).
 */
public class OfflineRoomEntity extends BaseApiBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private ConfirmEntity confirm;

        public ConfirmEntity getConfirm() {
            return confirm;
        }
    }

    public static class ConfirmEntity {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
