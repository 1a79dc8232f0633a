package com.talvetra.net;

import com.talvetra.net.request.RequestInfo;

import okhttp3.Response;

/**
 * Static entry points for HTTP calls; the class keeps no state.
 */
public class HttpUtils {

    public static void submit(RequestInfo info){

    }

    public static Response fetch(String url){

        return null;
    }

    public static void report(String errorMessage, String url){

    }
}
