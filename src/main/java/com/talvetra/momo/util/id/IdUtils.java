/*
 * Reads the installation id from KV, saving a new random UUID on the first call.
 */
package com.talvetra.momo.util.id;

import com.talvetra.framework.storage.kv.KV;

import java.util.UUID;

/** This installation's id: made once, then kept. */
public final class IdUtils {
    private IdUtils() {
    }

    /**
     * Synchronized so concurrent first calls cannot save two different ids.
     */
    public static synchronized String getUid() {
        String uid = KV.getString("install_uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            KV.saveValue("install_uid", uid);
        }
        return uid;
    }
}
