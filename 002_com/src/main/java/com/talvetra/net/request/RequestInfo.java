/*
 * Holder of one request's settings, read by HttpUtils.submit: a URL, two header maps, optional
 * form fields that make the call a POST, a device id header, connect and whole-call timeouts in
 * milliseconds, and a retry count.
 */
package com.talvetra.net.request;

import java.util.Map;

public class RequestInfo {
    public final String url;
    public final Map<String, String> headers;
    public final Map<String, String> formGetBodyParam;
    public final long timeout;
    /**
     * Applied after headers, so a header named in both takes this map's value.
     */
    public final Map<String, String> extraHeader;
    public final String deviceId;
    public final long requestTimeout;
    public final int maxRetries;

    private RequestInfo(String url, Map<String, String> headers, Map<String, String> formGetBodyParam, long timeout, Map<String, String> extraHeader, String deviceId, long requestTimeout, int maxRetries) {
        this.url = url;
        this.headers = headers;
        this.formGetBodyParam = formGetBodyParam;
        this.timeout = timeout;
        this.extraHeader = extraHeader;
        this.deviceId = deviceId;
        this.requestTimeout = requestTimeout;
        this.maxRetries = maxRetries;
    }

    /**
     * The maps are stored as given, not copied, so later changes by the caller show up in the
     * request.
     */
    public static RequestInfo create(String url, Map<String, String> headers, Map<String, String> formGetBodyParam, long timeout, Map<String, String> extraHeader, String deviceId, long requestTimeout, int maxRetries){

        return new RequestInfo(url, headers, formGetBodyParam, timeout, extraHeader, deviceId, requestTimeout, maxRetries);
    }
}
