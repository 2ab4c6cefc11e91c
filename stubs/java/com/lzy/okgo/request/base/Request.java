// Stand-in for OkGo (no registry serves it): the request base (tag, headers, params, cache options, execute), built on OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * T is the callback's body type, R the concrete request type returned by the chaining methods.
 * execute(Callback) sends the call on OkHttp's dispatcher and posts every callback through
 * OkGo.getDelivery() (the main thread); execute() sends it on the calling thread.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    /** Parameter name to its values, in insertion order. */
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected String cacheKey;
    protected long cacheTime = -1;
    protected int retryCount;
    protected OkHttpClient client;

    protected Request(String url) {
        this.url = url;
        // Only the retry count is taken from OkGo here. OkGo's own Request also starts with the
        // common headers and params added to OkGo, and with OkGo's default cache mode and cache
        // time. This stub adds none of them, so those fields keep NO_CACHE and -1.
        this.retryCount = OkGo.getInstance().getRetryCount();
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return (R) this;
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        this.headers.put(key, value);
        return (R) this;
    }

    /** isReplace (default true) replaces earlier values of key; false adds another value. */
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
            List<String> values = params.get(key);
            if (values == null || replace) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, char value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** Kept for callers; no cache is kept, every mode sends a plain request. */
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    // The key is only stored and read back by getCacheKey; sending never uses it. In OkGo it names
    // the cache entry for the response.
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    // Like the cache key, this value is only stored for getCacheTime. It never expires anything
    // here, since no response is cached.
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    /** Builds the OkHttp request; callback (may be null) receives upload progress. */
    protected abstract okhttp3.Request buildRequest(Callback<T> callback);

    /** The builder with URL-independent parts set: headers and tag. */
    protected okhttp3.Request.Builder newBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> e : headers.toMap().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    /** url with the params appended to its query (the url may already have one). */
    protected HttpUrl urlWithParams() {
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) {
            throw new IllegalArgumentException("invalid url: " + url);
        }
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String v : e.getValue()) {
                builder.addQueryParameter(e.getKey(), v);
            }
        }
        return builder.build();
    }

    protected HttpUrl parsedUrl() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("invalid url: " + url);
        }
        return parsed;
    }

    private OkHttpClient client() {
        return client != null ? client : OkGo.getInstance().getOkHttpClient();
    }

    /** Sends the request on the calling thread; after an IO failure it is sent again up to retryCount times. */
    public okhttp3.Response execute() throws IOException {
        okhttp3.Request request = buildRequest(null);
        IOException last = null;
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            try {
                return client().newCall(request).execute();
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }

    /** Sends the request on OkHttp's dispatcher; callbacks are posted to the main thread. */
    public void execute(final Callback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        final Request<T, R> self = this;
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(self);
            }
        });
        okhttp3.Request request;
        try {
            request = buildRequest(callback);
        } catch (RuntimeException e) {
            deliverError(delivery, callback, Response.<T>error(null, e));
            return;
        }
        enqueue(client().newCall(request), callback, delivery, 0);
    }

    private void enqueue(Call call, final Callback<T> callback, final Handler delivery, final int attempt) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (attempt < retryCount && !c.isCanceled()) {
                    enqueue(c.clone(), callback, delivery, attempt + 1);
                } else {
                    deliverError(delivery, callback, Response.<T>error(null, e));
                }
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                if (!raw.isSuccessful()) {
                    raw.close();
                    deliverError(delivery, callback, Response.<T>error(raw,
                            new IllegalStateException("HTTP " + raw.code() + " " + raw.message())));
                    return;
                }
                final T body;
                try {
                    body = callback.convertResponse(raw);
                } catch (Throwable t) {
                    deliverError(delivery, callback, Response.<T>error(null, t));
                    return;
                } finally {
                    raw.close();
                }
                final Response<T> response = Response.success(body, raw);
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onSuccess(response);
                        } finally {
                            callback.onFinish();
                        }
                    }
                });
            }
        });
    }

    private void deliverError(Handler delivery, final Callback<T> callback, final Response<T> response) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onError(response);
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
