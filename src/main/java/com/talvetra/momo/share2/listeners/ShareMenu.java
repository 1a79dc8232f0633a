/*
 * This class is only a holder for the Listener interface and keeps no state. Every callback has an
 * empty default, so an implementation overrides just the actions it handles, and a picked action
 * it does not override does nothing.
 */
package com.talvetra.momo.share2.listeners;

/** The actions of a share board besides sharing. */
public final class ShareMenu {
    /**
     * The private constructor means no instance can be made.
     */
    private ShareMenu() {
    }

    /** Hears a picked action; a listener takes the calls it needs. */
    public interface Listener {
        default void onReport() {
        }

        default void onNotInterested() {
        }

        default void onClearHistory() {
        }

        default void onNotWatchFeed() {
        }

        default void onFollow() {
        }

        default void onNotFollow() {
        }

        default void onOwnerWatch() {
        }

        default void onPublicFeed() {
        }

        default void onDelete() {
        }

        default void onSetTop() {
        }

        default void onCancelSetTop() {
        }

        default void onSavePhoto() {
        }

        default void onShieldAd() {
        }

        default void onMyselfFeed() {
        }

        default void onForwardFeed() {
        }

        default void onNoticeFollower() {
        }

        default void onCallFollower() {
        }

        default void onPaging() {
        }

        default void onFriendPlaying() {
        }

        default void onFollowerGeneralize() {
        }
    }
}
