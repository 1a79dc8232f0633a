/*
 * Declares a single interrupt hook, which SyncRequestPacket uses to wake a waiting sender.
 */
package com.talvetra.commonim;

public interface Interruptible {

    void interrupt();
}
