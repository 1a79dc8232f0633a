package com.talvetra.windowproxy;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowManagerGuardTest {

    @Test
    public void addViewFailuresAreSwallowedAndCallsForwarded() {
        Context context = RuntimeEnvironment.getApplication();
        WindowManager real = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager failing = (WindowManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WindowManager.class}, (proxy, method, args) -> {
                    throw new IllegalStateException(method.getName());
                });
        WindowManagerWrapper wrapper = new WindowManagerWrapper(failing);
        wrapper.addView(new View(context), new WindowManager.LayoutParams());
        try {
            wrapper.removeView(new View(context));
            fail("only addView is guarded");
        } catch (IllegalStateException expected) {
        }
        WindowManager proxy = (WindowManager) new WindowManagerInvocationHandler().createProxy(real);
        assertEquals(real.getDefaultDisplay().getDisplayId(), proxy.getDefaultDisplay().getDisplayId());
    }
}
