package com.talvetra.molive.bridge.impl;

import com.talvetra.autotracker.android.sdk.bridge.MATParamBridger;
import com.talvetra.moarch.account.AccountKit;

/**
 * The values this app gives each tracked event (loaded by MATBridgeManager under this name): the
 * signed-in user and the device's user agent. This part of the program keeps no location, IP, room
 * or star, so those read as empty.
 */
public class MATParamBridgerImpl implements MATParamBridger {
    @Override
    public String getCity() {
        return null;
    }

    @Override
    public String getCountry() {
        return null;
    }

    @Override
    public String getIp() {
        return null;
    }

    @Override
    public String getLat() {
        return null;
    }

    @Override
    public String getLng() {
        return null;
    }

    @Override
    public String getMomoId() {
        return AccountKit.getAccountManager().getCurrentUserId();
    }

    @Override
    public String getProvince() {
        return null;
    }

    @Override
    public String getRoomId() {
        return null;
    }

    @Override
    public String getStarId() {
        return null;
    }

    @Override
    public String getUserAgent() {
        return System.getProperty("http.agent");
    }
}
