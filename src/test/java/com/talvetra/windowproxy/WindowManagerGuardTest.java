/*
 * Checks the window manager guards. WindowManagerWrapper swallows failures from addView only, and
 * WindowManagerInvocationHandler's proxy forwards calls to the real manager. A screen also
 * outlives an addView that the window session rejects with a bad app token. The second test swaps
 * Robolectric's static window session for a proxy and puts the real one back before adding the
 * view again, so that order matters.
 */
package com.talvetra.windowproxy;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.IWindowSession;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.talvetra.momo.maintab.MaintabActivity;

import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WindowManagerGuardTest {

    @Test
    public void addViewFailuresAreSwallowedAndCallsForwarded() {
        Context context = RuntimeEnvironment.getApplication();
        WindowManager real = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Every call on this manager throws an IllegalStateException named after the method.
        WindowManager failing = (WindowManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WindowManager.class}, (proxy, method, args) -> {
                    throw new IllegalStateException(method.getName());
                });
        WindowManagerWrapper wrapper = new WindowManagerWrapper(failing);
        // addView fails inside the wrapper, and the call must return normally.
        wrapper.addView(new View(context), new WindowManager.LayoutParams());
        try {
            // removeView is not guarded, so its exception must reach the test.
            wrapper.removeView(new View(context));
            fail("only addView is guarded");
        } catch (IllegalStateException expected) {
        }
        WindowManager proxy = (WindowManager) new WindowManagerInvocationHandler().createProxy(real);
        // A call through the proxy returns the same display id as the real manager.
        assertEquals(real.getDefaultDisplay().getDisplayId(), proxy.getDefaultDisplay().getDisplayId());
    }

    @Test
    public void anAppScreenOnAnOppoDeviceOutlivesAnAddViewWithABadToken() {
        // The manufacturer is set before the activity is built.
        ShadowBuild.setManufacturer("OPPO");
        MaintabActivity screen = Robolectric.buildActivity(MaintabActivity.class).setup().get();
        // The real session is kept so the proxy can forward to it and it can be restored later.
        IWindowSession session = WindowManagerGlobal.getWindowSession();
        // Every addToDisplay variant returns ADD_BAD_APP_TOKEN; all other calls go to the real
        // session.
        ReflectionHelpers.setStaticField(ShadowWindowManagerGlobal.class, "windowSession", Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{IWindowSession.class}, (proxy, method, args) ->
                        method.getName().startsWith("addToDisplay") ? WindowManagerGlobal.ADD_BAD_APP_TOKEN : method.invoke(session, args)));
        View view = new View(screen);
        // This add gets the bad token and must not throw out of the test.
        screen.getWindowManager().addView(view, new WindowManager.LayoutParams());
        ReflectionHelpers.setStaticField(ShadowWindowManagerGlobal.class, "windowSession", session);
        // With the real session back, the same view adds normally and gets a parent, so the failed
        // add left it free to be added.
        screen.getWindowManager().addView(view, new WindowManager.LayoutParams());
        assertNotNull(view.getParent());
    }
}
