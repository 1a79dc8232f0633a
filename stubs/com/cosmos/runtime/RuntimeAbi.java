/*
 * Small replacement for the outside runtime library com.cosmos.runtime: answers the process's ABI width.
 */
package com.cosmos.runtime;

public final class RuntimeAbi {
    private RuntimeAbi() {
    }

    public static boolean is64Bit() {
        return android.os.Process.is64Bit();
    }
}
