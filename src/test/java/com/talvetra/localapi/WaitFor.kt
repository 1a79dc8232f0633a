package com.talvetra.localapi

import org.junit.Assert.assertTrue

/** Waits up to 10 s for work on other threads (the local API server, OkHttp, uploaders). */
fun waitFor(condition: () -> Boolean) {
    val end = System.nanoTime() + 10_000_000_000
    while (!condition()) {
        assertTrue("timed out", System.nanoTime() < end)
        Thread.sleep(20)
    }
}
