package com.talvetra.autotracker.android.sdk.bridge;

import java.util.HashMap;

public class MATBridgeManager {
    private static final HashMap<String, Object> sInstanceMap = new HashMap(64);

    /**
     * Returns one cached instance per interface, created by reflection from
     * "com.talvetra.molive.bridge.impl.<SimpleName>Impl". A missing class throws AssertionError. Any
     * other creation failure returns null and is not cached.
     */
    public static <T> T obtianBridger(Class<T> cls) {
        Object obj;
        synchronized (sInstanceMap) {
            obj = sInstanceMap.get(cls.getName());
        }
        if (obj != null) {
            return (T) obj;
        }
        // The check inside the lock stops a second thread from creating another instance after
        // both miss the lookup above.
        synchronized (sInstanceMap) {
            String str = "com.talvetra.molive.bridge.impl." + cls.getSimpleName() + "Impl";
            try {
                if (!sInstanceMap.containsKey(cls.getName())) {
                    Class implClass = Class.forName(str);
                    obj = implClass.newInstance();
                    sInstanceMap.put(cls.getName(), obj);
                    return (T) obj;
                }
                return (T) sInstanceMap.get(cls.getName());
            } catch (ClassNotFoundException e) {
                throw new AssertionError("Bridger Impl ClassNotFound : " + str);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
