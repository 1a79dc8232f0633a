/*
 * Both entry points funnel into send, which posts one request whose params are the model's extra
 * values plus type and sType. recordTrace first adds the trace id, origin id and step to the
 * model.
 */
package com.talvetra.molive.statistic.trace.manager;

import com.talvetra.molive.api.BaseApiRequeset;
import com.talvetra.molive.api.ResponseCallback;
import com.talvetra.molive.api.beans.BaseApiBean;
import com.talvetra.molive.statistic.trace.model.TraceModel;

import java.util.Map;

/** Sends the live module's trace steps and events to the live log endpoint, one record each. */
public class TraceManager {
    private static final TraceManager instance = new TraceManager();

    public static TraceManager getInstance() {
        return instance;
    }

    public void recordTrace(int type, String traceId, String originId, int step, String sType, TraceModel model) {
        // These keys are written into the caller's model itself, so they stay on it after the
        // call.
        model.addExtValue("traceId", traceId);
        model.addExtValue("originId", originId);
        model.addExtValue("step", String.valueOf(step));
        send("/v1/live/log/trace", type, sType, model);
    }

    public void recordEvent(int type, String sType, TraceModel model) {
        send("/v1/live/log/event", type, sType, model);
    }

    private static void send(String path, final int type, final String sType, final TraceModel model) {
        new BaseApiRequeset<BaseApiBean>(path) {
            {
                // The model's values go in first, so a model key named type or sType is
                // overwritten by the arguments.
                mParams.putAll(model.getExtValues());
                mParams.put("type", String.valueOf(type));
                mParams.put("sType", sType);
            }
        }.post(new ResponseCallback<>());
    }
}
