// Stand-in for OkGo (no registry serves it): a GET request; params go into the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest(Callback<T> callback) {
        return newBuilder().url(urlWithParams()).get().build();
    }
}
