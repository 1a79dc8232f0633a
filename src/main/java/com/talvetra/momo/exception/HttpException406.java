package com.talvetra.momo.exception;

import com.talvetra.http.exception.HttpBaseException;

/** An API reply with ec 406. */
public class HttpException406 extends HttpBaseException {
    public HttpException406(String message) {
        super(406, message);
    }
}
