package com.talvetra.momo.service;

import com.talvetra.mmutil.log.Log4Android;

/** A store of the app's data; logs its failures. */
public class BaseService {
    protected final Log4Android log = Log4Android.getInstance();
}
