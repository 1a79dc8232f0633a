package com.talvetra.momo.exception;

import com.talvetra.http.exception.HttpBaseException;

/** An API reply with ec 40410. */
public class HttpException40410 extends HttpBaseException {
    public HttpException40410(String message) {
        super(40410, message);
    }
}
