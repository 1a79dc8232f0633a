/*
 * Lists the user, room, device and location values that the tracker reads as strings through an
 * implementation loaded by reflection.
 */
package com.talvetra.autotracker.android.sdk.bridge;

public interface MATParamBridger {
    String getCity();
    String getCountry();
    String getIp();
    String getLat();
    String getLng();
    String getMomoId();
    String getProvince();
    String getRoomId();
    String getStarId();
    String getUserAgent();

}
