package com.talvetra.molive.gui.common.view.gift.menu;

/**
 * What a user's gift menu offers: whether it is a window's menu, whose it is (id, avatar and
 * name), and which of follow, report, gift and card it shows; the window position it is for.
 */
public class GiftMenuConfig {
    private final boolean windowMenu;
    private final String momoId;
    private final String avatar;
    private final String name;
    private boolean followEnabled;
    private boolean reportEnabled;
    private final boolean giftEnabled;
    private final boolean cardEnabled;
    private int position;

    public GiftMenuConfig(boolean windowMenu, String momoId, String avatar, String name,
                          boolean followEnabled, boolean reportEnabled, boolean giftEnabled, boolean cardEnabled) {
        this.windowMenu = windowMenu;
        this.momoId = momoId;
        this.avatar = avatar;
        this.name = name;
        this.followEnabled = followEnabled;
        this.reportEnabled = reportEnabled;
        this.giftEnabled = giftEnabled;
        this.cardEnabled = cardEnabled;
    }

    public String getMomoId() {
        return momoId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public boolean isFollowEnabled() {
        return followEnabled;
    }

    public void setFollowEnabled(boolean followEnabled) {
        this.followEnabled = followEnabled;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
