/*
 * Tests the component dispatcher. Events reach annotated methods of attached components by
 * parameter type, the higher priority first. A sticky event sent before any subscriber is
 * delivered when a matching component attaches. An order call is answered by handlers in priority
 * order: the priority-2 handler returns false and the priority-1 handler's "answer" comes back. A
 * detached component gets no further events.
 */
package com.talvetra.molive.common.component.common;

import static org.junit.Assert.*;

import android.app.Activity;

import com.talvetra.molive.common.component.common.call.annotation.OnCmpOrderCall;
import com.talvetra.molive.common.component.common.dispatcher.CmpDispatcher;
import com.talvetra.molive.common.component.common.evet.annotation.OnCmpEvent;
import com.talvetra.molive.common.component.common.evet.annotation.Sticky;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CmpDispatcherTest {
    /**
     * The shared static list collects what every handler sees, in arrival order.
     */
    static final List<String> seen = new ArrayList<>();

    public static class Room extends AbsComponent<IView> {
        Room(Activity activity) {
            // Only the root component takes the activity; the second argument is null here.
            super(activity, null);
        }
    }

    public static class Part extends AbsComponent<IView> {
        @OnCmpEvent
        public void low(String event) {
            seen.add("low " + event);
        }

        @OnCmpEvent(priority = 1)
        public void high(String event) {
            seen.add("high " + event);
        }

        @OnCmpEvent(sticky = Sticky.Sticky)
        public void sticky(Integer event) {
            seen.add("sticky " + event);
        }

        @OnCmpOrderCall(priority = 2)
        public Boolean first(Long call) {
            return false;
        }

        @OnCmpOrderCall(priority = 1)
        public String second(Long call) {
            return "answer";
        }
    }

    @Test
    public void attachedComponentsGetEventsAndCallsByTypeAndPriority() {
        CmpDispatcher dispatcher = CmpDispatcher.getInstance();
        // 42 is sent before anything is attached. Its Integer type matches only the sticky
        // handler, which receives it later as "sticky 42".
        dispatcher.sendEvent(42);
        Room room = new Room(Robolectric.buildActivity(Activity.class).setup().get());
        room.attach();
        Part part = new Part();
        // Attaching the child gives it the parent's activity and registers its handlers.
        room.attachChild(part);
        assertSame(room.getActivity(), part.getActivity());
        // "x" matches both String handlers: priority 1 runs before the default.
        dispatcher.sendEvent("x");
        assertEquals("answer", dispatcher.sendOrderCall(1L));
        room.detach();
        dispatcher.sendEvent("y");
        // The list holds no "y" entries, which shows that detaching the room also detached and
        // unsubscribed its child.
        assertEquals(List.of("sticky 42", "high x", "low x"), seen);
        assertFalse(part.isAttached());
    }
}
