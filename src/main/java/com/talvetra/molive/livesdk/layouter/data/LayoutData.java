package com.talvetra.molive.livesdk.layouter.data;

/**
 * One linked user to lay out: who, and at which place index.
 */
public class LayoutData {
    public final String momoId;
    public final int positionIndex;

    public LayoutData(String momoId, int positionIndex) {
        this.momoId = momoId;
        this.positionIndex = positionIndex;
    }
}
