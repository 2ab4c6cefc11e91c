// Stand-in for OkGo (no registry serves it): the result handed to a callback, a body or an exception.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;
    private final boolean fromCache;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse, boolean fromCache) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
        this.fromCache = fromCache;
    }

    public static <T> Response<T> success(T body, okhttp3.Response raw) {
        return new Response<>(body, null, raw, false);
    }

    /** raw is null for an IO failure (code() is then -1), or the HTTP reply for an error status. */
    public static <T> Response<T> error(okhttp3.Response raw, Throwable exception) {
        return new Response<>(null, exception, raw, false);
    }

    public T body() {
        return body;
    }

    /** The HTTP status code, or -1 when no reply was received. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    /** True when there is a body and no exception. */
    public boolean isSuccessful() {
        return exception == null;
    }

    public Throwable getException() {
        return exception;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    @Override
    public String toString() {
        return "Response{code=" + code() + ", body=" + body + ", exception=" + exception + "}";
    }
}
