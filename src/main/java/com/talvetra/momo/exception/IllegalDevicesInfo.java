package com.talvetra.momo.exception;

import com.talvetra.http.exception.HttpBaseException;

/** The server refuses the device's identity. */
public class IllegalDevicesInfo extends HttpBaseException {
    public IllegalDevicesInfo(int errorCode, String message) {
        super(errorCode, message);
    }
}
