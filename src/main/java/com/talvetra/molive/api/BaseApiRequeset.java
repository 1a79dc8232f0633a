package com.talvetra.molive.api;

import com.google.gson.Gson;
import com.talvetra.http.exception.HttpBaseException;
import com.talvetra.mmutil.task.MainThreadExecutor;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.molive.api.beans.BaseApiBean;
import com.talvetra.molive.foundation.lifecycle.LifeHolder;
import com.talvetra.molive.foundation.log.MoLiveLog;
import com.talvetra.momo.protocol.http.base.BaseHttpApi;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * A live API request: posts mParams to the live API host and parses the reply into the bean type
 * that the subclass names. The callback runs on the main thread, unless the request was cancelled
 * or the holder it is bound to has ended.
 */
public class BaseApiRequeset<T extends BaseApiBean> {
    public static final String API_HOST = "https://api.talvetra.com";

    protected final Map<String, String> mParams = new HashMap<>();
    private final String path;
    private volatile boolean cancelled;
    private LifeHolder holder;

    public BaseApiRequeset(String path) {
        this.path = path;
    }

    /** Binds the answer to the holder: once it has ended, the callback is not run. */
    public BaseApiRequeset<T> holdBy(LifeHolder holder) {
        this.holder = holder;
        return this;
    }

    /** holdBy for an owner that may or may not be a LifeHolder. */
    public BaseApiRequeset<T> tryHoldBy(Object owner) {
        return owner instanceof LifeHolder ? holdBy((LifeHolder) owner) : this;
    }

    public void cancel() {
        cancelled = true;
    }

    public void post(ResponseCallback<T> callback) {
        postHeadSafe(callback);
    }

    /** Runs the request off the main thread and answers on it. */
    public void postHeadSafe(final ResponseCallback<T> callback) {
        TaskExecutor.execute(2, () -> {
            T bean = null;
            int ec = 0;
            String em = null;
            try {
                String reply = BaseHttpApi.doPost(API_HOST + path, mParams);
                bean = new Gson().fromJson(reply, beanType());
                if (bean != null) {
                    bean.setSrc(reply);
                }
            } catch (HttpBaseException e) {
                ec = e.errorCode;
                em = e.getMessage();
            } catch (Exception e) {
                MoLiveLog.error("BaseApiRequeset", e);
                ec = -1;
                em = String.valueOf(e.getMessage());
            }
            final T result = bean;
            final int code = ec;
            final String message = em;
            MainThreadExecutor.post(() -> {
                if (cancelled || callback == null || (holder != null && !holder.isAlive())) {
                    return;
                }
                if (code == 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(code, message);
                }
                callback.onFinish();
            });
        });
    }

    private Type beanType() {
        for (Class<?> c = getClass(); c != BaseApiRequeset.class; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType
                    && ((ParameterizedType) c.getGenericSuperclass()).getRawType() == BaseApiRequeset.class) {
                return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
            }
        }
        return BaseApiBean.class;
    }
}
