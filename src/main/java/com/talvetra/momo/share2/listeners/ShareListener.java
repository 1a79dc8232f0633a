package com.talvetra.momo.share2.listeners;

/** Hears which share channel was picked on a share board; a listener takes the calls it needs. */
public interface ShareListener {
    /** The picked cell's key, before any share starts. */
    default void onShareItemSelected(String itemId) {
    }

    default void onMomoContactsClick() {
    }

    default void onQzoneClick() {
    }

    /** The WeChat timeline. */
    default void onWeixinClick() {
    }

    default void onWeixinFriendClick() {
    }

    default void onQqClick() {
    }

    default void onMomoFeedClick() {
    }

    /** Open in the browser. */
    default void onOtherClick() {
    }

    /** Alipay friends. */
    default void onExtraClick() {
    }
}
