package com.talvetra.net.request;

import java.util.Map;

public class RequestInfo {
    /**
     * Every call returns a new instance; nothing is cached or shared.
     */
    public static RequestInfo create(String url, Map<String, String> headers, Map<String, String> formGetBodyParam, long timeout, Map<String, String> extraHeader, String deviceId, long requestTimeout, int maxRetries){

        return new RequestInfo();
    }
}
