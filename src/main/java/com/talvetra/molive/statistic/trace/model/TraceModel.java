/*
 * Holds a trace record's key-value pairs in insertion order; getExtValues hands out the live map,
 * not a copy.
 */
package com.talvetra.molive.statistic.trace.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** The extra values of one trace record. */
public class TraceModel {
    private final Map<String, String> extValues = new LinkedHashMap<>();

    public void addExtValue(String key, String value) {
        extValues.put(key, value);
    }

    public Map<String, String> getExtValues() {
        return extValues;
    }
}
