/*
 * Unpacks a JSON body into the arguments TraceManager expects and records it either as a trace or
 * as an event. The msg value is carried inside a TraceModel.
 */
package com.talvetra.android.router.live;

import com.talvetra.molive.statistic.trace.manager.TraceManager;
import com.talvetra.molive.statistic.trace.model.TraceModel;

import org.json.JSONObject;

public class TraceReporterImpl implements TraceReporter {
    @Override
    public void reportTrace(JSONObject body) {
        // Any exception, including one from a null body, is swallowed, so a bad report is dropped
        // and the caller sees nothing.
        try {
            // Missing keys do not throw: absent numbers become 0 and absent strings become empty.
            int type = body.optInt("type");
            String traceId = body.optString("traceId");
            String originId = body.optString("originId");
            int step = body.optInt("step");
            String sType = body.optString("sType");
            String msg = body.optString("msg");
            TraceModel model = new TraceModel();
            model.addExtValue("msg", msg);
            TraceManager.getInstance().recordTrace(type, traceId, originId, step, sType, model);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void reportEvent(JSONObject body) {
        try {
            // Events carry no traceId, originId or step; only type, sType and msg are read.
            int type = body.optInt("type");
            String sType = body.optString("sType");
            String msg = body.optString("msg");
            TraceModel model = new TraceModel();
            model.addExtValue("msg", msg);
            TraceManager.getInstance().recordEvent(type, sType, model);
        } catch (Exception ignored) {
        }
    }
}
