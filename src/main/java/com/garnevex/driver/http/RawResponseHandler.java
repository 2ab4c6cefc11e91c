/*
 * Request callback whose success result is the response as an unparsed String.
 */
package com.garnevex.driver.http;

/**
 * 以原始字符串返回结果的回调
 */
public abstract class RawResponseHandler implements IResponseHandler {

    public abstract void onSuccess(int statusCode, String response);
}
