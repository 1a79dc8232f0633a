/*
 * Stand-in for the program's API servers (api.talvetra.com and the *.example hosts), which are not
 * reachable here: an HTTP server on 127.0.0.1 and a free port, on the JDK's
 * com.sun.net.httpserver. start() points the system property talvetra.api.base at it, so the
 * program's HttpClient sends its requests here. The answers come from the handlers listed in
 * META-INF/services/com.talvetra.localapi.ApiHandler (one per area, each with its own state); the
 * first that answers a request wins, and a path that none answers gets HTTP 404.
 */
package com.talvetra.localapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Buffer;

import org.json.JSONObject;

public final class LocalApiServer {
    public static final String API_BASE_PROPERTY = "talvetra.api.base";
    private static final Pattern DISPOSITION = Pattern.compile("(name|filename)=\"([^\"]*)\"");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<ApiHandler> handlers = new ArrayList<>();
    private String previousBase;

    private LocalApiServer() throws IOException {
        for (ApiHandler handler : ServiceLoader.load(ApiHandler.class, LocalApiServer.class.getClassLoader())) {
            handlers.add(handler);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server with new handlers and points talvetra.api.base at it. */
    public static LocalApiServer start() throws IOException {
        LocalApiServer localApiServer = new LocalApiServer();
        localApiServer.previousBase = System.getProperty(API_BASE_PROPERTY);
        System.setProperty(API_BASE_PROPERTY, localApiServer.url());
        return localApiServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The running handler of that class, to read or set its state. */
    public <T extends ApiHandler> T handler(Class<T> type) {
        for (ApiHandler handler : handlers) {
            if (type.isInstance(handler)) {
                return type.cast(handler);
            }
        }
        throw new IllegalArgumentException(type.getName() + " is not listed in META-INF/services");
    }

    public void stop() {
        // Back to the setting the run started with (the build points it at a closed local port).
        if (previousBase == null) {
            System.clearProperty(API_BASE_PROPERTY);
        } else {
            System.setProperty(API_BASE_PROPERTY, previousBase);
        }
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            reply = null;
            for (int i = 0; i < handlers.size() && reply == null; i++) {
                reply = handlers.get(i).handle(request);
            }
            if (reply == null) {
                reply = Reply.error(404, "no handler for " + request.path).status(404);
            }
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e)).status(500);
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** A request as the handlers see it: the form and query fields together in params, files by field. */
    public static final class Request {
        public final String method;
        public final String path;
        /** Header names in lower case. */
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toByteArray();
            }
            parseQuery(exchange.getRequestURI().getRawQuery());
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                parseMultipart(MediaType.get(type).parameter("boundary"));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        private void parseQuery(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(String boundary) throws IOException {
            try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    String name = null;
                    String fileName = null;
                    Matcher matcher = DISPOSITION.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                    while (matcher.find()) {
                        if (matcher.group(1).equals("name")) {
                            name = matcher.group(2);
                        } else {
                            fileName = matcher.group(2);
                        }
                    }
                    byte[] content = part.body().readByteArray();
                    if (fileName == null) {
                        params.put(name, new String(content, StandardCharsets.UTF_8));
                    } else {
                        files.put(name, content);
                        fileNames.put(name, fileName);
                    }
                }
            }
        }
    }

    /** An answer: by default HTTP 200 with a JSON body. */
    public static final class Reply {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body;

        private Reply(byte[] body) {
            this.body = body;
        }

        public static Reply json(JSONObject json) {
            return new Reply(json.toString().getBytes(StandardCharsets.UTF_8));
        }

        /** The program's success form: {"ec":0,"em":"","data":data}; data may be null. */
        public static Reply ok(Object data) throws Exception {
            JSONObject json = new JSONObject().put("ec", 0).put("em", "");
            return json(data == null ? json : json.put("data", data));
        }

        /** The program's error form: {"ec":ec,"em":em}. */
        public static Reply error(int ec, String em) {
            try {
                return json(new JSONObject().put("ec", ec).put("em", em));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        public static Reply bytes(String contentType, byte[] body) {
            Reply reply = new Reply(body);
            reply.contentType = contentType;
            return reply;
        }

        public Reply status(int status) {
            this.status = status;
            return this;
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
