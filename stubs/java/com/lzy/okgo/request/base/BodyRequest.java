// Stand-in for OkGo (no registry serves it): requests with a body (form, multipart with files, or JSON), built on OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * The body is JSON when upJson was called (params then go into the query string), multipart
 * when files were added (params as form fields, files under their names), otherwise a form.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    protected final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();
    protected String json;

    protected BodyRequest(String url) {
        super(url);
    }

    /** The HTTP method: POST, PUT, DELETE. */
    protected abstract String method();

    public R params(String key, File file) {
        if (key != null && file != null) {
            List<File> files = new ArrayList<>();
            files.add(file);
            fileParams.put(key, files);
        }
        return (R) this;
    }

    /** Adds the files under key (each as its own part). */
    public R addFileParams(String key, List<File> files) {
        if (key != null && files != null && !files.isEmpty()) {
            List<File> list = fileParams.get(key);
            if (list == null) {
                list = new ArrayList<>();
                fileParams.put(key, list);
            }
            list.addAll(files);
        }
        return (R) this;
    }

    /** Sends json as the body, content type application/json. */
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    protected RequestBody buildBody() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (!fileParams.isEmpty()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                for (String v : e.getValue()) {
                    mb.addFormDataPart(e.getKey(), v);
                }
            }
            for (Map.Entry<String, List<File>> e : fileParams.entrySet()) {
                for (File f : e.getValue()) {
                    mb.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(guessType(f), f));
                }
            }
            return mb.build();
        }
        FormBody.Builder fb = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String v : e.getValue()) {
                fb.add(e.getKey(), v);
            }
        }
        return fb.build();
    }

    private static MediaType guessType(File f) {
        String type = URLConnection.guessContentTypeFromName(f.getName());
        MediaType mt = type == null ? null : MediaType.parse(type);
        return mt == null ? OCTET : mt;
    }

    @Override
    protected okhttp3.Request buildRequest(Callback<T> callback) {
        RequestBody body = buildBody();
        if (callback != null) {
            body = new ProgressBody(body, url, callback);
        }
        okhttp3.Request.Builder builder = newBuilder();
        builder.url(json != null ? urlWithParams() : parsedUrl());
        builder.method(method(), body);
        return builder.build();
    }

    /** Counts the bytes written and posts uploadProgress to the main thread, at most every 100 ms and at the end. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final String url;
        private final Callback<?> callback;

        ProgressBody(RequestBody delegate, String url, Callback<?> callback) {
            this.delegate = delegate;
            this.url = url;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final Handler delivery = OkGo.getInstance().getDelivery();
            final Progress progress = new Progress(url, contentLength());
            ForwardingSink counting = new ForwardingSink(sink) {
                private long done;
                private long lastPost;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    done += byteCount;
                    progress.update(done);
                    long now = SystemClock.uptimeMillis();
                    if (now - lastPost >= 100 || (progress.totalSize > 0 && done >= progress.totalSize)) {
                        lastPost = now;
                        final Progress p = progress.snapshot();
                        delivery.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.uploadProgress(p);
                            }
                        });
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
