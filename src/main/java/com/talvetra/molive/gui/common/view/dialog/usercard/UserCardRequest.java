/*
 * Plain mutable holder filled by setters and read by getters; strings not set stay null.
 */
package com.talvetra.molive.gui.common.view.dialog.usercard;

/**
 * Which user's card to show and how (follow button, where it was opened from).
 */
public class UserCardRequest {
    private String momoId;
    /**
     * Starts false, so the follow button stays hidden unless a caller sets it.
     */
    private boolean followVisible;
    private String src;
    private String followSrc;
    private String nickname;

    public String getMomoId() {
        return momoId;
    }

    public void setMomoId(String momoId) {
        this.momoId = momoId;
    }

    public boolean isFollowVisible() {
        return followVisible;
    }

    public void setFollowVisible(boolean followVisible) {
        this.followVisible = followVisible;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getFollowSrc() {
        return followSrc;
    }

    public void setFollowSrc(String followSrc) {
        this.followSrc = followSrc;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
