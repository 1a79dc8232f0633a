package com.talvetra.molive.connect.common.connect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The encrypted ids the link streams carry for users: learnt from the server's pushes (a user's
 * link apply carries it), looked up by the user's id (null while unknown).
 */
public class ConnectCodec {
    private static final ConnectCodec INSTANCE = new ConnectCodec();
    private final Map<String, String> encryptIds = new ConcurrentHashMap<>();

    public static ConnectCodec getInstance() {
        return INSTANCE;
    }

    public void putEncryptId(String momoId, String encryptId) {
        if (momoId != null && encryptId != null) {
            encryptIds.put(momoId, encryptId);
        }
    }

    public String getEncryptId(String momoId) {
        return momoId == null ? null : encryptIds.get(momoId);
    }
}
