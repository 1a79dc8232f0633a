package com.talvetra.momo.exception;

import com.talvetra.http.exception.HttpBaseException;

/** An API reply with ec 405. */
public class HttpException405 extends HttpBaseException {
    public HttpException405(String message) {
        super(405, message);
    }
}
