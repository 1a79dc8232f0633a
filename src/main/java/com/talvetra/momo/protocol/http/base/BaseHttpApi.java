/*
 * Every request goes through post, which builds the body and headers and runs the call
 * synchronously. doPost then reads the reply as text and hands it to checkReply, while getPostFile
 * reads raw bytes and checks only the HTTP status. The shorter doPost overloads pass nulls or
 * ignore their extra arguments and all end in the four-argument doPost. Each response is closed by
 * try-with-resources once its body has been read.
 */
package com.talvetra.momo.protocol.http.base;

import com.talvetra.http.FormFile;
import com.talvetra.http.client.HttpClient;
import com.talvetra.http.exception.HttpBaseException;
import com.talvetra.http.exception.NetworkUnavailableException;
import com.talvetra.http.response.PostFileResponse;
import com.talvetra.mmutil.NetUtils;
import com.talvetra.momo.exception.HttpException403;
import com.talvetra.momo.exception.HttpException405;
import com.talvetra.momo.exception.HttpException406;
import com.talvetra.momo.exception.HttpException40410;
import com.talvetra.momo.exception.HttpException40445;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The base of the program's API classes: form POSTs through HttpClient (so the host setting
 * talvetra.api.base applies). A reply whose "ec" is not 0 throws the exception for that code,
 * with "em" as its message and the whole reply in httpResultString; otherwise doPost returns the
 * reply's text.
 */
public class BaseHttpApi {
    public static final String TAG = "BaseHttpApi";

    public static String doPost(String url, Map<String, String> params) throws Exception {
        return doPost(url, params, null, null);
    }

    public static String doPost(String url, Map<String, String> params, FormFile[] files, Map<String, String> headers) throws Exception {
        try (Response response = post(url, params, files, headers)) {
            // The body is read in full before the check, so a thrown exception can carry the whole
            // text.
            String body = response.body().string();
            checkReply(response, body);
            return body;
        }
    }

    /**
     * transportType and transportFlag choose options of the original client's transport (its
     * encryption modes), which this client does not have; they are accepted and not acted on.
     */
    public static String doPost(String url, Map<String, String> params, FormFile[] files, Map<String, String> headers, int transportType) throws Exception {
        return doPost(url, params, files, headers);
    }

    public static String doPost(String url, Map<String, String> params, FormFile[] files, Map<String, String> headers, int transportType, boolean transportFlag) throws Exception {
        return doPost(url, params, files, headers);
    }

    /** Posts the form and returns the reply's bytes and headers as they are (an image, for instance). */
    public static PostFileResponse getPostFile(String url, Map<String, String> params, Map<String, String> headers) throws Exception {
        try (Response response = post(url, params, null, headers)) {
            // The bytes are read before the status check and "ec" is never looked at here. A JSON
            // error reply with a 200 status therefore comes back as ordinary content.
            byte[] content = response.body().bytes();
            if (!response.isSuccessful()) {
                throw new HttpBaseException(response.code(), response.message());
            }
            Map<String, String> replyHeaders = new HashMap<>();
            // OkHttp's header(name) gives the last value, so a header sent more than once keeps
            // only one value in the map.
            for (String name : response.headers().names()) {
                replyHeaders.put(name, response.header(name));
            }
            return new PostFileResponse(replyHeaders, content);
        }
    }

    private static Response post(String url, Map<String, String> params, FormFile[] files, Map<String, String> headers) throws Exception {
        // Fails before any request is built when the device reports no network.
        if (!NetUtils.isNetworkAvailable()) {
            throw new NetworkUnavailableException();
        }
        RequestBody body;
        // Without files the form is URL-encoded; with any file it becomes multipart. In both, a
        // null value is sent as an empty field.
        if (files == null || files.length == 0) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            for (FormFile file : files) {
                // Every file part is typed application/octet-stream whatever its content, under
                // the FormFile's field name and file name.
                form.addFormDataPart(file.fieldName, file.fileName, RequestBody.create(file.file, MediaType.get("application/octet-stream")));
            }
            body = form.build();
        }
        Request.Builder request = new Request.Builder().url(url).post(body);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.header(entry.getKey(), entry.getValue());
            }
        }
        // execute blocks until the reply arrives, so callers must be off the main thread. The
        // caller owns the Response and closes it.
        return HttpClient.getOkHttpClient().newCall(request.build()).execute();
    }

    private static void checkReply(Response response, String body) throws HttpBaseException {
        JSONObject json = null;
        try {
            json = new JSONObject(body);
        } catch (Exception notJson) {
            // a reply that is not a JSON object is handed back as it is
        }
        // A missing "ec", or a body that is not a JSON object, counts as 0, leaving only the HTTP
        // status to decide.
        int ec = json == null ? 0 : json.optInt("ec", 0);
        // For example, {"ec":0} with status 200 returns. {"ec":0} with status 500 throws
        // HttpBaseException(500, reason phrase). {"ec":40410,"em":"gone"} throws
        // HttpException40410("gone") even with status 200, since a non-zero ec wins over the
        // status.
        if (ec == 0 && response.isSuccessful()) {
            return;
        }
        HttpBaseException exception;
        if (ec == 0) {
            exception = new HttpBaseException(response.code(), response.message());
        } else {
            // optString gives an empty message when "em" is missing.
            String em = json.optString("em");
            switch (ec) {
                case 403: exception = new HttpException403(em); break;
                case 405: exception = new HttpException405(em); break;
                case 406: exception = new HttpException406(em); break;
                case 40410: exception = new HttpException40410(em); break;
                case 40445: exception = new HttpException40445(em); break;
                // Codes without their own exception class keep ec as the exception's code.
                default: exception = new HttpBaseException(ec, em);
            }
        }
        exception.httpResultString = body;
        throw exception;
    }
}
