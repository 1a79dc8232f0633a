/*
 * A mutable holder that pairs a user id with a label type and text. All three are set at
 * construction and each can be replaced through its setter, with no checks of its own.
 */
package com.talvetra.molive.social.live.component.newPal;

/**
 * A label shown for a user of the pal room (type and text).
 */
public class PalInfo {
    private String momoId;
    private int labelType;
    private String labelText;

    public PalInfo(String momoId, int labelType, String labelText) {
        this.momoId = momoId;
        this.labelType = labelType;
        this.labelText = labelText;
    }

    public String getMomoId() {
        return momoId;
    }

    public void setMomoId(String momoId) {
        this.momoId = momoId;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }
}
