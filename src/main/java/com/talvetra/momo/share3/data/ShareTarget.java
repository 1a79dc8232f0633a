package com.talvetra.momo.share3.data;

/** A share board cell that the caller adds: its key, and the label and icon the server gave it. */
public class ShareTarget {
    public String key;
    public String name;
    public String iconUrl;
}
