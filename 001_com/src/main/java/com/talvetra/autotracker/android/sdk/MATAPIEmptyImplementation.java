/*
 * Supplies a do-nothing MomoAutoTrackerAPI in which every override ignores its arguments and the
 * query methods return fixed answers, so a caller holding this object records and sends nothing.
 * Auto-tracking, debug mode and fragment view tracking all report off, every activity's
 * view-screen tracking reports as ignored, and the server URL reads back as null.
 */
package com.talvetra.autotracker.android.sdk;

import android.app.Dialog;
import android.view.View;

import java.util.List;

import org.json.JSONObject;

public class MATAPIEmptyImplementation extends MomoAutoTrackerAPI{
    /**
     * Package-private, so only code in this package can create this instance.
     */
    MATAPIEmptyImplementation(){}

    @Override
    void enableAutoTrack(int eventType) {

    }

    @Override
    public void enableAutoTrackFragment(Class<?> fragment) {

    }

    @Override
    public void enableAutoTrackFragments(List<Class<?>> fragmentsList) {

    }

    @Override
    public void ignoreAutoTrackFragment(Class<?> fragment) {

    }

    @Override
    public void ignoreAutoTrackFragments(List<Class<?>> fragmentsList) {

    }

    @Override
    public void resumeIgnoredAutoTrackFragment(Class<?> fragment) {

    }

    @Override
    public void resumeIgnoredAutoTrackFragments(List<Class<?>> fragmentsList) {

    }

    @Override
    public void trackFragmentAppViewScreen() {

    }

    @Override
    public long getMaxCacheSize(){
        // A fixed value that never changes, because setMaxCacheSize below stores nothing.
        return 33554432L;
    }

    @Override
    public void appBecomeActive() {

    }

    @Override
    public void appEnterBackground() {

    }

    /**
     * Not marked as an override; it accepts an event name and properties and drops both.
     */
    public void trackInternal(String eventName, JSONObject properties) {

    }

    @Override
    public void enableLog(boolean enable) {


    }

    @Override
    public void setDebugMode(DebugMode debugMode) {

    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public void setMaxCacheSize(long maxCacheSize) {

    }

    @Override
    public void flush() {

    }

    @Override
    public boolean isAutoTrackEnabled() {
        return false;
    }

    @Override
    public boolean isFragmentAutoTrackAppViewScreen(Class<?> fragment) {
        return false;
    }

    @Override
    public boolean isActivityAutoTrackAppViewScreenIgnored(Class<?> aClass) {
        // Returns true, unlike the other checks, so any activity class passed in is treated as
        // ignored.
        return true;
    }

    @Override
    public boolean isTrackFragmentAppViewScreenEnabled() {
        return false;
    }

    @Override
    public void setServerUrl(String serverUrl) {

    }

    @Override
    public String getServerUrl() {
        // Null rather than an empty string, so callers that use the result must handle null.
        return null;
    }

    @Override
    public void setServerUrl(String serverUrl, boolean enableAutoDiskCache) {

    }

    @Override
    public void setViewID(View view, String viewID) {

    }

    @Override
    public void setViewID(Dialog dialog, String viewID) {

    }

    @Override
    public void setViewID(Object view, String viewID){
        
    }
}
