package com.talvetra.localapi

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Waits up to [seconds] s for work on other threads (the local API server, OkHttp, uploaders). */
fun waitFor(seconds: Long = 10, condition: () -> Boolean) {
    val end = System.nanoTime() + seconds * 1_000_000_000
    while (!condition()) {
        assertTrue("timed out", System.nanoTime() < end)
        Thread.sleep(20)
    }
}

/** Runs the main looper until [condition] holds (work that other threads post back to it), for up to [seconds] s. */
@JvmOverloads
fun idleUntil(seconds: Long = 10, condition: () -> Boolean) = waitFor(seconds) {
    shadowOf(Looper.getMainLooper()).idle()
    condition()
}
