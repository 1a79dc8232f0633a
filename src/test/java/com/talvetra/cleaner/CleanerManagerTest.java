/*
 * Checks that the cleaner singleton runs its registered tasks at most once per day. The test turns
 * the switch on in KV, registers one counting task, and schedules cleaning twice. The first
 * schedule must run the task and report onFinished; the second must be skipped.
 */
package com.talvetra.cleaner;

import static org.junit.Assert.*;

import com.talvetra.framework.storage.kv.KV;
import com.talvetra.mmutil.app.AppContext;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanerManagerTest {

    @Test
    public void runsRegisteredTasksOncePerDay() throws Exception {
        // KV needs the application context before it can save the switch.
        AppContext.init(RuntimeEnvironment.getApplication());
        // A switch value of 1 turns cleaning on; otherwise scheduleClean would have nothing to
        // run.
        KV.saveValue("KEY_CLEANER_SWITCHER", 1);
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch finished = new CountDownLatch(1);
        CleanerManager.INSTANCE.registerTasks(Collections.singletonList(new CleanTask() {
            public void clean() {
                runs.incrementAndGet();
            }

            public void onFinished(boolean result) {
                finished.countDown();
            }
        }));
        CleanerManager.INSTANCE.scheduleClean();
        // clean runs off the test thread, so the latch waits up to 5 s for onFinished.
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        CleanerManager.INSTANCE.scheduleClean();
        // The 200 ms pause gives a wrongly repeated run time to show up in the counter.
        Thread.sleep(200);
        assertEquals(1, runs.get());
    }
}
