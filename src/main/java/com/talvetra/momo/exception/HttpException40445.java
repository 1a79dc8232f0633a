package com.talvetra.momo.exception;

import com.talvetra.http.exception.HttpBaseException;

/** An API reply with ec 40445. */
public class HttpException40445 extends HttpBaseException {
    public HttpException40445(String message) {
        super(40445, message);
    }
}
