package com.talvetra.momoenc;

import java.util.Map;

/** Stand-in for the API encryption library: the local API's replies are plain, so the body is the content as sent. */
public class DecryptedResponse {
    public final byte[] body;
    private final Map<String, String> headers;

    public DecryptedResponse(Map<String, String> headers, byte[] content) {
        this.headers = headers;
        this.body = content;
    }

    public String getHeader(String name) {
        return headers == null ? null : headers.get(name);
    }
}
