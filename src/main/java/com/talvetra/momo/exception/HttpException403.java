package com.talvetra.momo.exception;

import com.talvetra.http.exception.HttpBaseException;

/** An API reply with ec 403. */
public class HttpException403 extends HttpBaseException {
    public HttpException403(String message) {
        super(403, message);
    }
}
