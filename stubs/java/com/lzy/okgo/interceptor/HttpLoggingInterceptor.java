// Stand-in for OkGo (no registry serves it): an OkHttp interceptor that logs requests and replies through java.util.logging.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    private static final long MAX_BODY_LOG = 64 * 1024;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        if (level == null) {
            throw new NullPointerException("printLevel == null");
        }
        printLevel = level;
    }

    /** The java.util.logging level the lines are logged at. */
    public void setColorLevel(java.util.logging.Level level) {
        if (level == null) {
            throw new NullPointerException("colorLevel == null");
        }
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean bodies = level == Level.BODY;

        log("--> " + request.method() + " " + request.url());
        if (headers) {
            logHeaders(request.headers());
        }
        RequestBody requestBody = request.body();
        // This stub skips request bodies with a known length over 64 KiB, while a length of -1
        // (unknown) is still written out.
        if (bodies && requestBody != null && isText(requestBody.contentType())
                && requestBody.contentLength() <= MAX_BODY_LOG) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            log("\t" + buffer.readString(charset(requestBody.contentType())));
        }
        log("--> END " + request.method());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)");
        if (headers) {
            logHeaders(response.headers());
        }
        ResponseBody body = response.body();
        if (bodies && body != null && isText(body.contentType())) {
            // This stub logs at most 64 KiB of the reply through peekBody and leaves the body
            // unread for the caller. OkGo's interceptor reads the whole body into memory and
            // rebuilds the response with it.
            ResponseBody peek = response.peekBody(MAX_BODY_LOG);
            log("\t" + peek.string());
        }
        log("<-- END HTTP");
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            log("\t" + headers.name(i) + ": " + headers.value(i));
        }
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String t = type.type() + "/" + type.subtype();
        return type.type().equals("text") || t.contains("json") || t.contains("xml")
                || t.contains("html") || t.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType type) {
        Charset c = type == null ? null : type.charset(UTF8);
        return c == null ? UTF8 : c;
    }
}
