/*
 * Callback base that records, at construction, the type a subclass binds to T and exposes it
 * through getType; onSuccess then receives a value of that type.
 */
package com.garnevex.driver.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 把返回的 json 解析成 T 的回调, T 取自匿名子类的泛型实参
 */
public abstract class GsonResponseHandler<T> implements IResponseHandler {

    private final Type mType;

    public GsonResponseHandler() {
        // Reads the type argument of the runtime class's direct superclass, so new
        // GsonResponseHandler<User>(){} yields User, while a raw subclass throws here.
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public final Type getType() {
        return mType;
    }

    public abstract void onSuccess(int statusCode, T response);
}
