/*
 * Serializable holder that pairs a start and an end position with a momoid. The positions are
 * stored as given, with no check that start comes before end.
 */
package com.talvetra.android.router.feed;

import java.io.Serializable;

public class AtPositionBean implements Serializable{
    private int startPosition;
    private int endPosition;
    /**
     * The constructor does not set this field, so it stays null until setMomoid is called.
     */
    private String momoid;

    public AtPositionBean(int startPosition, int endPosition) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public String getMomoid() {
        return momoid;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public void setMomoid(String momoid) {
        this.momoid = momoid;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}
