/*
 * Failure half of the request callbacks; the handler bases here each add their own onSuccess.
 */
package com.garnevex.driver.http;

/**
 * 网络请求结果回调
 */
public interface IResponseHandler {

    void onFailure(int statusCode, String error_msg);
}
