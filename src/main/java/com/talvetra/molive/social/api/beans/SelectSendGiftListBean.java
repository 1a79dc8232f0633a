package com.talvetra.molive.social.api.beans;

import com.talvetra.molive.api.beans.BaseApiBean;

/**
 * Who in an audio room can receive a gift: each one's avatar, name, age and sex, whether they are
 * a mystery user, and their role (onlineStatus: 1 owner, 2 host, 3 linked guest, 0 none).
 */
public class SelectSendGiftListBean extends BaseApiBean {
    public static class SelectSendGiftItemBean {
        private String avatar;
        private String nickname;
        private int age;
        private String sex;
        private int is_mystery;
        public int onlineStatus;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public int getIs_mystery() {
            return is_mystery;
        }
    }
}
