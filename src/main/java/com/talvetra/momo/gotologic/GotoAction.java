package com.talvetra.momo.gotologic;

import android.content.Context;

import java.util.Map;

/** One goto being run: the context it runs in and its parameters ("params" holds the goto's params text). */
public class GotoAction {
    private final Context context;
    private final Map<String, Object> paramMap;

    public GotoAction(Context context, Map<String, Object> paramMap) {
        this.context = context;
        this.paramMap = paramMap;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getParamMap() {
        return paramMap;
    }
}
