/*
 * Request callback whose success result arrives as a JSONObject, alongside the inherited
 * onFailure.
 */
package com.garnevex.driver.http;

import org.json.JSONObject;

/**
 * 以 JSONObject 返回结果的回调
 */
public abstract class JsonResponseHandler implements IResponseHandler {

    public abstract void onSuccess(int statusCode, JSONObject response);
}
