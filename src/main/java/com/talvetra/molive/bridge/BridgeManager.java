package com.talvetra.molive.bridge;

import info.xudshen.android.appasm.AppAssembler;

/**
 * The live module's way to the host app: the app's implementation of a bridger interface (listed
 * for the service lookup).
 */
public class BridgeManager {
    public static <T> T obtianBridger(Class<T> type) {
        return AppAssembler.getService(type);
    }
}
