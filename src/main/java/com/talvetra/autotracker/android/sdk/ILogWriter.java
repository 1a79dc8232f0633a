package com.talvetra.autotracker.android.sdk;

/**
 * Receives a line for each tracked click ("click") and page view ("pv"); see
 * MomoAutoTrackerHelper.setLogWriter.
 */
public interface ILogWriter {
    void writeLog(String type, String log);
}
