/*
 * Wraps a WindowManager in a dynamic proxy that implements only the WindowManager interface and
 * sends every call through invoke to the stored object unchanged. createProxy must run before the
 * proxy is used, since it sets the target that invoke calls.
 */
package com.talvetra.windowproxy;

import android.view.WindowManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 使用动态代理，把对WindowManager的调用转发给被代理的对象。
 */
class WindowManagerInvocationHandler implements InvocationHandler {

    private WindowManager windowManager;

    public WindowManager getWindowManager() {
        return windowManager;
    }

    /**
     * @param windowManager 需要做代理的WindowManager对象
     * @return 代理对象
     */
    Object createProxy(WindowManager windowManager) {
        this.windowManager = windowManager;
        return Proxy.newProxyInstance(windowManager.getClass().getClassLoader(), new Class[]{WindowManager.class}, this);
    }

    /**
     * @param proxy  代理类对象
     * @param method 当前调度的方法
     * @param args   该方法的参数数组
     * @return 方法的返回值
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(windowManager, args);
        } catch (InvocationTargetException e) {
            // Unwrapping the reflection wrapper lets callers see the exception the WindowManager
            // itself threw; the wrapper is rethrown only when it has no cause.
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
