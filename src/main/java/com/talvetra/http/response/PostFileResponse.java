package com.talvetra.http.response;

import java.util.Map;

/** A reply read whole as bytes, with its headers (name as sent, last value wins). */
public class PostFileResponse {
    private final Map<String, String> headers;
    private final byte[] content;

    public PostFileResponse(Map<String, String> headers, byte[] content) {
        this.headers = headers;
        this.content = content;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getContent() {
        return content;
    }
}
