package com.talvetra.mls;

import java.io.Serializable;
import java.util.Map;

/**
 * Stand-in for the Lua page engine (not rebuilt): the data a Lua page is opened with, its script
 * url and the values handed to the script.
 */
public class InitData implements Serializable {
    public final String url;
    public Map<String, ?> extras;

    public InitData(String url) {
        this.url = url;
    }
}
