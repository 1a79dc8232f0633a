package com.talvetra.molive.api.beans;

/**
 * The emotions a linked user can show on a window; an emotion is sent with the id of the user
 * who chose it.
 */
public class EmotionListEntity extends BaseApiBean {
    public static class DataBean {
        public static class EmotionsBean {
            public String id;
            public String url;
        }
    }
}
