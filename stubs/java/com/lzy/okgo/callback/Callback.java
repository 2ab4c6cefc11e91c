// Stand-in for OkGo (no registry serves it): what a request reports to; all methods except convertResponse run on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    /** Never called here: no cache is kept. */
    void onCacheSuccess(Response<T> response);

    /** HTTP error status (code() is the status) or IO failure (code() is -1). */
    void onError(Response<T> response);

    /** After onSuccess or onError. */
    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

    /** Turns a successful HTTP reply into the body; runs on OkHttp's thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
