/*
 * Builds, signs and sends HTTP requests through the OkGo singleton and hands the results to
 * caller-supplied handlers or listeners. Almost every request method follows the same path. It
 * joins the base address in mServerbody with an endpoint path and signs the URL with resetUrl,
 * resetTempUrl or resetJsonUrl. Some methods then add DID, Authorization and version headers. Body
 * entries are copied as typed params. The request is then sent unless Utils.checkVPN or
 * Utils.isWifiProxy returns true. MyCallback screens the response text for certain code values,
 * then parses it for a Json, Gson or Raw handler, passing the "data" field through DES3.decode
 * first when IApp.mServerbodyFlag is 1. init must run before any request, and mUrl is shared
 * static state that every call overwrites.
 */
package com.garnevex.driver.http;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.garnevex.driver.IApp;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.constant.AppConfig;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.security.NoSuchAlgorithmException;
import java.time.Clock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.json.JSONException;

/**
 * Holds only static members. The public request methods never return a result; everything reaches
 * the caller through callbacks, except for failures that are reported synchronously from the catch
 * blocks. Callers should know that resetUrl writes "timestamp" and "scene" into any non-null body
 * map they pass in.
 */
public class OkGoUtils {
    /**
     * Read once, when the class loads, from the first element of IApp.SERVER_BODY_ADDRESS. No
     * shown code reassigns it, so every request except httpDownloadFileRequest uses this prefix
     * followed by the endpoint path given as method.
     */
    private static String mServerbody = IApp.SERVER_BODY_ADDRESS[0];
    /**
     * Scratch slot for the signed URL. Each request method overwrites it before building its
     * request, so after any call it holds the URL of the most recent call, whichever thread made
     * it.
     */
    private static String mUrl = "";

    /**
     * Configures the process-wide OkGo singleton for the given Application. Every request method
     * below goes through OkGo.get/post/put/delete, which use the client installed here, so this
     * must run before the first request, typically once at application start.
     */
    public static void init(Application application) {
        // A fresh builder, so the client gets OkHttp defaults apart from the three timeouts set
        // below.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);

        // The read, write and connect limits are each 60000 ms, which is 60 seconds, and apply to
        // every request because the client is installed globally. setRetryCount(3) lets OkGo
        // repeat a failed call up to three extra times before the error callback runs.
        OkGo.getInstance().init(application)
                //设置请求的超时时间，全局设置
                .setOkHttpClient(builder
                        .readTimeout(60000, TimeUnit.MILLISECONDS)
                        .writeTimeout(60000, TimeUnit.MILLISECONDS)
                        .connectTimeout(60000, TimeUnit.MILLISECONDS)
                        .build())
                .setRetryCount(3);
    }

    /**
     * Plain signed GET with no auth headers. Unlike most overloads, it delivers MyCallback's
     * results through a Handler created on the calling thread.
     */
    public static void httpGetRequest(Context mContext, String method, HashMap<String, Object> body, IResponseHandler mResponseHandler) {
        try {
            if (AppConfig.debug) {
                Logger.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            }
            // resetUrl mutates a non-null body: it gains a "timestamp" entry and a "scene" entry,
            // so those two pairs are also sent as params by the loop below. A null body stays null
            // and only the query string carries them.
            mUrl = resetUrl(mServerbody + method, body);

            // The tag is the application context, so cancelling this request by tag needs that
            // same application context object, not the Activity.
            GetRequest getRequest = OkGo.get(mUrl).tag(mContext.getApplicationContext());

            // After resetUrl, a non-null body always holds at least the two signing entries, so in
            // practice this test only skips the loop when body is null.
            if (body != null && body.size() != 0) {
                if (AppConfig.debug) {
                    Log.e("TPMY_DRIVER_TAG", "body为：" + body.toString());
                }
                // Each entry is matched against the supported boxed types in order and passed to
                // the params overload for that type. Parsing String.valueOf(val) gives back the
                // same value, for example Integer 7 becomes "7" and then 7. A null value or any
                // other type, such as a List, matches no branch and is dropped with only a debug
                // log.
                Iterator iterator = body.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        getRequest.params((String) entry.getKey(), String.valueOf(val));
                    } else if (val instanceof Integer) {
                        getRequest.params((String) entry.getKey(), Integer.parseInt(String.valueOf(val)));
                    } else if (val instanceof Float) {
                        getRequest.params((String) entry.getKey(), Float.parseFloat(String.valueOf(val)));
                    } else if (val instanceof Double) {
                        getRequest.params((String) entry.getKey(), Double.parseDouble(String.valueOf(val)));
                    } else if (val instanceof Long) {
                        getRequest.params((String) entry.getKey(), Long.parseLong(String.valueOf(val)));
                    } else if (val instanceof Character) {
                        // Character goes straight to the char overload without a string round
                        // trip.
                        getRequest.params((String) entry.getKey(), (Character) val);
                    } else if (val instanceof Boolean) {
                        getRequest.params((String) entry.getKey(), Boolean.parseBoolean(String.valueOf(val)));
                    } else {
                        if (AppConfig.debug) {
                            Log.e("TPMY_DRIVER_TAG", "body中有不支持的类型");
                        }
                    }
                }
            }

            // When either check returns true, nothing is sent and only the toast appears.
            // mResponseHandler then receives neither success nor failure, so a caller waiting for
            // a callback gets none.
            if (Utils.checkVPN(mContext) || Utils.isWifiProxy(mContext)) {
                Utils.showToast("网络错误");
            } else {
                // new Handler() binds to the Looper of the calling thread. Called from a thread
                // without a Looper, the constructor throws, and the catch below turns that into
                // onFailure(0, ...). Called from the main thread, callbacks run on the main
                // thread.
                getRequest.execute(new MyCallback(mContext, method, new Handler(), mResponseHandler));
            }
        } catch (Exception e) {
            // Any exception from signing, building or the network checks lands here. The handler
            // is then called synchronously on the caller's thread with code 0 and the exception
            // text, not through a Handler.
            e.printStackTrace();
            mResponseHandler.onFailure(0, e.toString());
        }
    }

    /**
     * Same flow as the overload above, plus three auth headers when flag is true. Results are
     * delivered through OkGo's delivery handler instead of a new Handler. The tag is the passed
     * context itself rather than its application context.
     */
    public static void httpGetRequest(Context mContext, String method, boolean flag, HashMap<String, Object> body, IResponseHandler mResponseHandler) {
        try {
            if (AppConfig.debug) {
                Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            }
            mUrl = resetUrl(mServerbody + method, body);
            // Tagged with mContext, so cancelling by that Activity or context object cancels this
            // request.
            GetRequest getRequest = OkGo.get(mUrl).tag(mContext);

            // When flag is false, no headers are added and the request carries only the signed
            // query and params.
            if (flag) {
                HashMap<String, Object> header = new HashMap<>();
                // DID comes from Utils.getDeviceId, Authorization from the stored "Authorization"
                // preference, and version is the decimal string of Utils.getVersionCode. A missing
                // stored token falls back to "", so the header is still sent with an empty value.
                header.put("DID", Utils.getDeviceId(mContext));
                header.put("Authorization", SpUtil.getInstance().getString("Authorization", ""));
                header.put("version", String.valueOf(Utils.getVersionCode(mContext)));

                // Three keys were just put, so this test always passes.
                if (header.size() != 0) {
                    if (AppConfig.debug) {
                        Log.e("TPMY_DRIVER_TAG", "header为：" + header.toString());
                    }
                    HttpHeaders headers = new HttpHeaders();
                    Iterator hiterator = header.entrySet().iterator();
                    while (hiterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) hiterator.next();
                        Object val = entry.getValue();
                        // Only String values become headers. A non-String from Utils.getDeviceId
                        // would be skipped with a debug log, and the other two values are Strings
                        // by construction.
                        if (val instanceof String) {
                            headers.put((String) entry.getKey(), String.valueOf(val));
                        } else {
                            if (AppConfig.debug) {
                                Log.e("TPMY_DRIVER_TAG", "header中有不支持的类型");
                            }
                        }
                    }
                    // Headers are attached in one call after the loop has filled the HttpHeaders
                    // object.
                    getRequest.headers(headers);
                }
            }

            // Same typed copy as in the first overload. Because resetUrl ran first, "timestamp"
            // and "scene" are among the params sent here.
            if (body != null && body.size() != 0) {
                if (AppConfig.debug) {
                    Log.e("TPMY_DRIVER_TAG", "body为：" + body.toString());
                }
                Iterator bbiterator = body.entrySet().iterator();
                while (bbiterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) bbiterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        getRequest.params((String) entry.getKey(), String.valueOf(val));
                    } else if (val instanceof Integer) {
                        getRequest.params((String) entry.getKey(), Integer.parseInt(String.valueOf(val)));
                    } else if (val instanceof Float) {
                        getRequest.params((String) entry.getKey(), Float.parseFloat(String.valueOf(val)));
                    } else if (val instanceof Double) {
                        getRequest.params((String) entry.getKey(), Double.parseDouble(String.valueOf(val)));
                    } else if (val instanceof Long) {
                        getRequest.params((String) entry.getKey(), Long.parseLong(String.valueOf(val)));
                    } else if (val instanceof Character) {
                        getRequest.params((String) entry.getKey(), (Character) val);
                    } else if (val instanceof Boolean) {
                        getRequest.params((String) entry.getKey(), Boolean.parseBoolean(String.valueOf(val)));
                    } else {
                        if (AppConfig.debug) {
                            Log.e("TPMY_DRIVER_TAG", "body中有不支持的类型");
                        }
                    }
                }
            }

            // Same gate as elsewhere: when it trips, only the toast appears and the handler
            // receives no callback at all.
            if (Utils.checkVPN(mContext) || Utils.isWifiProxy(mContext)) {
                Utils.showToast("网络错误");
            } else {
                // getDelivery is OkGo's delivery handler, and MyCallback posts its handler calls
                // through it. Failures from the catch below still run synchronously on the
                // caller's thread.
                getRequest.execute(new MyCallback(mContext, method, OkGo.getInstance().getDelivery(), mResponseHandler));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mResponseHandler.onFailure(0, e.toString());
        }
    }

    /**
     * Signed GET with OkGo caching in FIRST_CACHE_THEN_REQUEST mode. When an unexpired entry
     * exists under key, OkGo delivers it first through MyCallback.onCacheSuccess and then performs
     * the network call and delivers through onSuccess. The handler can therefore fire twice for
     * one call.
     */
    public static void httpGetCacheRequest(Context mContext, String method, boolean flag, HashMap<String, Object> body, String key, IResponseHandler mResponseHandler) {
        try {
            if (AppConfig.debug) {
                Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            }
            mUrl = resetUrl(mServerbody + method, body);
            // cacheTime 240000 ms is 4 minutes. The explicit cacheKey matters because the URL
            // differs on every call (random scene, current timestamp) and so cannot identify the
            // entry. Any two calls that pass the same key share one cache entry.
            GetRequest getRequest = OkGo.get(mUrl).tag(mContext).<String>cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).cacheTime(240000L).cacheKey(key);

            // Same three headers as the other flag-taking methods, added only when flag is true.
            if (flag) {
                HashMap<String, Object> header = new HashMap<>();
                header.put("DID", Utils.getDeviceId(mContext));
                header.put("Authorization", SpUtil.getInstance().getString("Authorization", ""));
                header.put("version", String.valueOf(Utils.getVersionCode(mContext)));

                if (header.size() != 0) {
                    if (AppConfig.debug) {
                        Log.e("TPMY_DRIVER_TAG", "header为：" + header.toString());
                    }
                    HttpHeaders headers = new HttpHeaders();
                    Iterator hiterator = header.entrySet().iterator();
                    while (hiterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) hiterator.next();
                        Object val = entry.getValue();
                        if (val instanceof String) {
                            headers.put((String) entry.getKey(), String.valueOf(val));
                        } else {
                            if (AppConfig.debug) {
                                Log.e("TPMY_DRIVER_TAG", "header中有不支持的类型");
                            }
                        }
                    }
                    getRequest.headers(headers);
                }
            }

            // Same typed param copy. Entries of unsupported types are dropped, so they are signed
            // by resetUrl but never sent.
            if (body != null && body.size() != 0) {
                if (AppConfig.debug) {
                    Log.e("TPMY_DRIVER_TAG", "body为：" + body.toString());
                }
                Iterator bbiterator = body.entrySet().iterator();
                while (bbiterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) bbiterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        getRequest.params((String) entry.getKey(), String.valueOf(val));
                    } else if (val instanceof Integer) {
                        getRequest.params((String) entry.getKey(), Integer.parseInt(String.valueOf(val)));
                    } else if (val instanceof Float) {
                        getRequest.params((String) entry.getKey(), Float.parseFloat(String.valueOf(val)));
                    } else if (val instanceof Double) {
                        getRequest.params((String) entry.getKey(), Double.parseDouble(String.valueOf(val)));
                    } else if (val instanceof Long) {
                        getRequest.params((String) entry.getKey(), Long.parseLong(String.valueOf(val)));
                    } else if (val instanceof Character) {
                        getRequest.params((String) entry.getKey(), (Character) val);
                    } else if (val instanceof Boolean) {
                        getRequest.params((String) entry.getKey(), Boolean.parseBoolean(String.valueOf(val)));
                    } else {
                        if (AppConfig.debug) {
                            Log.e("TPMY_DRIVER_TAG", "body中有不支持的类型");
                        }
                    }
                }
            }

            // A tripped network check skips both the cached and the network delivery, because
            // execute is never called.
            if (Utils.checkVPN(mContext) || Utils.isWifiProxy(mContext)) {
                Utils.showToast("网络错误");
            } else {
                // The same MyCallback instance receives both onCacheSuccess and onSuccess, so its
                // fields are written twice for one call.
                getRequest.execute(new MyCallback(mContext, method, OkGo.getInstance().getDelivery(), mResponseHandler));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mResponseHandler.onFailure(0, e.toString());
        }
    }

    /**
     * Cached signed GET whose signature timestamp comes from the caller through resetTempUrl
     * instead of the clock. The cache lifetime is 1440000 ms, which is 24 minutes.
     */
    public static void httpGetRequest(Context mContext, String method, boolean flag, HashMap<String, Object> body, String key, String timesstamp, IResponseHandler mResponseHandler) {
        try {
            if (AppConfig.debug) {
                Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            }
            // timesstamp goes verbatim into both the signed map and the query. A null string
            // becomes the text "null" in both places.
            mUrl = resetTempUrl(mServerbody + method, body, timesstamp);
            // Same FIRST_CACHE_THEN_REQUEST behaviour as httpGetCacheRequest: the handler may be
            // called once from the cache and once from the network.
            GetRequest getRequest = OkGo.get(mUrl).tag(mContext).<String>cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).cacheTime(1440000L).cacheKey(key);

            if (flag) {
                HashMap<String, Object> header = new HashMap<>();
                header.put("DID", Utils.getDeviceId(mContext));
                header.put("Authorization", SpUtil.getInstance().getString("Authorization", ""));
                header.put("version", String.valueOf(Utils.getVersionCode(mContext)));

                if (header.size() != 0) {
                    if (AppConfig.debug) {
                        Log.e("TPMY_DRIVER_TAG", "header为：" + header.toString());
                    }
                    HttpHeaders headers = new HttpHeaders();
                    Iterator hiterator = header.entrySet().iterator();
                    while (hiterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) hiterator.next();
                        Object val = entry.getValue();
                        if (val instanceof String) {
                            headers.put((String) entry.getKey(), String.valueOf(val));
                        } else {
                            if (AppConfig.debug) {
                                Log.e("TPMY_DRIVER_TAG", "header中有不支持的类型");
                            }
                        }
                    }
                    getRequest.headers(headers);
                }
            }

            // Param copy identical to the other GET variants. The timestamp entry added here is
            // the caller's string, not the clock value.
            if (body != null && body.size() != 0) {
                if (AppConfig.debug) {
                    Log.e("TPMY_DRIVER_TAG", "body为：" + body.toString());
                }
                Iterator bbiterator = body.entrySet().iterator();
                while (bbiterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) bbiterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        getRequest.params((String) entry.getKey(), String.valueOf(val));
                    } else if (val instanceof Integer) {
                        getRequest.params((String) entry.getKey(), Integer.parseInt(String.valueOf(val)));
                    } else if (val instanceof Float) {
                        getRequest.params((String) entry.getKey(), Float.parseFloat(String.valueOf(val)));
                    } else if (val instanceof Double) {
                        getRequest.params((String) entry.getKey(), Double.parseDouble(String.valueOf(val)));
                    } else if (val instanceof Long) {
                        getRequest.params((String) entry.getKey(), Long.parseLong(String.valueOf(val)));
                    } else if (val instanceof Character) {
                        getRequest.params((String) entry.getKey(), (Character) val);
                    } else if (val instanceof Boolean) {
                        getRequest.params((String) entry.getKey(), Boolean.parseBoolean(String.valueOf(val)));
                    } else {
                        if (AppConfig.debug) {
                            Log.e("TPMY_DRIVER_TAG", "body中有不支持的类型");
                        }
                    }
                }
            }

            if (Utils.checkVPN(mContext) || Utils.isWifiProxy(mContext)) {
                Utils.showToast("网络错误");
            } else {
                getRequest.execute(new MyCallback(mContext, method, OkGo.getInstance().getDelivery(), mResponseHandler));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mResponseHandler.onFailure(0, e.toString());
        }
    }

    /**
     * Signed POST without auth headers. The body entries become form params, and the same entries
     * plus scene and timestamp are what resetUrl hashed into the sign.
     */
    public static void httpPostRequest(Context mContext, String method, HashMap<String, Object> body, IResponseHandler mResponseHandler) {
        try {
            if (AppConfig.debug) {
                Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            }
            // Body is mutated here as in the GET methods, so the POST form also carries
            // "timestamp" and "scene".
            mUrl = resetUrl(mServerbody + method, body);
            // Tagged with the application context, unlike the flag-taking GET overloads.
            PostRequest postRequest = OkGo.post(mUrl).tag(mContext.getApplicationContext());

            if (body != null && body.size() != 0) {
                if (AppConfig.debug) {
                    Log.e("TPMY_DRIVER_TAG", "body为：" + body.toString());
                }
                Iterator iterator = body.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        postRequest.params((String) entry.getKey(), String.valueOf(val));
                    } else if (val instanceof Integer) {
                        postRequest.params((String) entry.getKey(), Integer.parseInt(String.valueOf(val)));
                    } else if (val instanceof Float) {
                        postRequest.params((String) entry.getKey(), Float.parseFloat(String.valueOf(val)));
                    } else if (val instanceof Double) {
                        postRequest.params((String) entry.getKey(), Double.parseDouble(String.valueOf(val)));
                    } else if (val instanceof Long) {
                        postRequest.params((String) entry.getKey(), Long.parseLong(String.valueOf(val)));
                    } else if (val instanceof Character) {
                        postRequest.params((String) entry.getKey(), (Character) val);
                    } else if (val instanceof Boolean) {
                        postRequest.params((String) entry.getKey(), Boolean.parseBoolean(String.valueOf(val)));
                    } else {
                        // In the POST, PUT and DELETE variants, the unsupported-type log is
                        // written even when AppConfig.debug is false.
                        Log.e("TPMY_DRIVER_TAG", "body中有不支持的类型");
                    }
                }
            }

            // When this check trips, the request is built but never sent and the handler gets no
            // callback.
            if (Utils.checkVPN(mContext) || Utils.isWifiProxy(mContext)) {
                Utils.showToast("网络错误");
            } else {
                // Results flow through MyCallback, so the code screening and "data" decoding
                // described there apply to POST responses too.
                postRequest.execute(new MyCallback(mContext, method, OkGo.getInstance().getDelivery(), mResponseHandler));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mResponseHandler.onFailure(0, e.toString());
        }
    }

    /**
     * POST with optional auth headers. Apart from the flag block, it matches the header-less POST
     * overload above.
     */
    public static void httpPostRequest(Context mContext, String method, boolean flag, HashMap<String, Object> body, IResponseHandler mResponseHandler) {
        try {
            if (AppConfig.debug) {
                Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            }

            // Signed before the headers are added. Headers are not part of the sign; only the body
            // entries, scene and timestamp are.
            mUrl = resetUrl(mServerbody + method, body);
            PostRequest postRequest = OkGo.post(mUrl).tag(mContext.getApplicationContext());

            // Same three headers as the GET variants, added only when flag is true.
            if (flag) {
                HashMap<String, Object> header = new HashMap<>();
                header.put("DID", Utils.getDeviceId(mContext));
                header.put("Authorization", SpUtil.getInstance().getString("Authorization", ""));
                header.put("version", String.valueOf(Utils.getVersionCode(mContext)));

                if (header.size() != 0) {
                    if (AppConfig.debug) {
                        Log.e("TPMY_DRIVER_TAG", "header为：" + header.toString());
                    }
                    HttpHeaders headers = new HttpHeaders();
                    Iterator hiterator = header.entrySet().iterator();
                    while (hiterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) hiterator.next();
                        Object val = entry.getValue();
                        if (val instanceof String) {
                            headers.put((String) entry.getKey(), String.valueOf(val));
                        } else {
                            Log.e("TPMY_DRIVER_TAG", "header中有不支持的类型");
                        }
                    }
                    // Applied before the body loop. The order of headers and params does not
                    // affect the request that OkGo sends.
                    postRequest.headers(headers);
                }
            }

            if (body != null && body.size() != 0) {
                if (AppConfig.debug) {
                    Log.e("TPMY_DRIVER_TAG", "body为：" + body.toString());
                }
                Iterator bbiterator = body.entrySet().iterator();
                while (bbiterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) bbiterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        postRequest.params((String) entry.getKey(), String.valueOf(val));
                    } else if (val instanceof Integer) {
                        postRequest.params((String) entry.getKey(), Integer.parseInt(String.valueOf(val)));
                    } else if (val instanceof Float) {
                        postRequest.params((String) entry.getKey(), Float.parseFloat(String.valueOf(val)));
                    } else if (val instanceof Double) {
                        postRequest.params((String) entry.getKey(), Double.parseDouble(String.valueOf(val)));
                    } else if (val instanceof Long) {
                        postRequest.params((String) entry.getKey(), Long.parseLong(String.valueOf(val)));
                    } else if (val instanceof Character) {
                        postRequest.params((String) entry.getKey(), (Character) val);
                    } else if (val instanceof Boolean) {
                        postRequest.params((String) entry.getKey(), Boolean.parseBoolean(String.valueOf(val)));
                    } else {
                        Log.e("TPMY_DRIVER_TAG", "body中有不支持的类型");
                    }
                }
            }

            // The gate runs after the request is fully built, so a tripped check discards all that
            // work silently apart from the toast.
            if (Utils.checkVPN(mContext) || Utils.isWifiProxy(mContext)) {
                Utils.showToast("网络错误");
            } else {
                postRequest.execute(new MyCallback(mContext, method, OkGo.getInstance().getDelivery(), mResponseHandler));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mResponseHandler.onFailure(0, e.toString());
        }
    }


    /**
     * Same as the flag POST above, except the sign uses the caller's timestamp string through
     * resetTempUrl. No cache options are set here, unlike the GET variant that also takes a
     * timestamp.
     */
    public static void httpPostRequest(Context mContext, String method, boolean flag, HashMap<String, Object> body, String timestamp, IResponseHandler mResponseHandler) {
        try {
            if (AppConfig.debug) {
                Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            }

            // The caller's timestamp appears unchanged in the query. The scene is still random on
            // every call, so two calls with the same timestamp still produce different signs.
            mUrl = resetTempUrl(mServerbody + method, body, timestamp);
            PostRequest postRequest = OkGo.post(mUrl).tag(mContext.getApplicationContext());

            if (flag) {
                HashMap<String, Object> header = new HashMap<>();
                header.put("DID", Utils.getDeviceId(mContext));
                header.put("Authorization", SpUtil.getInstance().getString("Authorization", ""));
                header.put("version", String.valueOf(Utils.getVersionCode(mContext)));

                if (header.size() != 0) {
                    if (AppConfig.debug) {
                        Log.e("TPMY_DRIVER_TAG", "header为：" + header.toString());
                    }
                    HttpHeaders headers = new HttpHeaders();
                    Iterator hiterator = header.entrySet().iterator();
                    while (hiterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) hiterator.next();
                        Object val = entry.getValue();
                        if (val instanceof String) {
                            headers.put((String) entry.getKey(), String.valueOf(val));
                        } else {
                            Log.e("TPMY_DRIVER_TAG", "header中有不支持的类型");
                        }
                    }
                    postRequest.headers(headers);
                }
            }

            if (body != null && body.size() != 0) {
                if (AppConfig.debug) {
                    Log.e("TPMY_DRIVER_TAG", "body为：" + body.toString());
                }
                Iterator bbiterator = body.entrySet().iterator();
                while (bbiterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) bbiterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        postRequest.params((String) entry.getKey(), String.valueOf(val));
                    } else if (val instanceof Integer) {
                        postRequest.params((String) entry.getKey(), Integer.parseInt(String.valueOf(val)));
                    } else if (val instanceof Float) {
                        postRequest.params((String) entry.getKey(), Float.parseFloat(String.valueOf(val)));
                    } else if (val instanceof Double) {
                        postRequest.params((String) entry.getKey(), Double.parseDouble(String.valueOf(val)));
                    } else if (val instanceof Long) {
                        postRequest.params((String) entry.getKey(), Long.parseLong(String.valueOf(val)));
                    } else if (val instanceof Character) {
                        postRequest.params((String) entry.getKey(), (Character) val);
                    } else if (val instanceof Boolean) {
                        postRequest.params((String) entry.getKey(), Boolean.parseBoolean(String.valueOf(val)));
                    } else {
                        Log.e("TPMY_DRIVER_TAG", "body中有不支持的类型");
                    }
                }
            }

            if (Utils.checkVPN(mContext) || Utils.isWifiProxy(mContext)) {
                Utils.showToast("网络错误");
            } else {
                // Delivery is through OkGo's delivery handler, as in the other POST overloads.
                postRequest.execute(new MyCallback(mContext, method, OkGo.getInstance().getDelivery(), mResponseHandler));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mResponseHandler.onFailure(0, e.toString());
        }
    }

    /**
     * PUT counterpart of the flag POST. It signs with resetUrl, adds the optional headers, copies
     * body entries as params and routes the result through MyCallback.
     */
    public static void httpPutRequest(Context mContext, String method, boolean flag, HashMap<String, Object> body, IResponseHandler mResponseHandler) {
        try {
            if (AppConfig.debug) {
                Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            }

            // The body map gains "timestamp" and "scene" here, as with every resetUrl caller.
            mUrl = resetUrl(mServerbody + method, body);
            PutRequest putRequest = OkGo.put(mUrl).tag(mContext.getApplicationContext());

            if (flag) {
                HashMap<String, Object> header = new HashMap<>();
                header.put("DID", Utils.getDeviceId(mContext));
                header.put("Authorization", SpUtil.getInstance().getString("Authorization", ""));
                header.put("version", String.valueOf(Utils.getVersionCode(mContext)));

                if (header.size() != 0) {
                    if (AppConfig.debug) {
                        Log.e("TPMY_DRIVER_TAG", "header为：" + header.toString());
                    }
                    HttpHeaders headers = new HttpHeaders();
                    Iterator hiterator = header.entrySet().iterator();
                    while (hiterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) hiterator.next();
                        Object val = entry.getValue();
                        if (val instanceof String) {
                            headers.put((String) entry.getKey(), String.valueOf(val));
                        } else {
                            Log.e("TPMY_DRIVER_TAG", "header中有不支持的类型");
                        }
                    }
                    putRequest.headers(headers);
                }
            }

            if (body != null && body.size() != 0) {
                if (AppConfig.debug) {
                    Log.e("TPMY_DRIVER_TAG", "body为：" + body.toString());
                }
                Iterator bbiterator = body.entrySet().iterator();
                while (bbiterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) bbiterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        putRequest.params((String) entry.getKey(), String.valueOf(val));
                    } else if (val instanceof Integer) {
                        putRequest.params((String) entry.getKey(), Integer.parseInt(String.valueOf(val)));
                    } else if (val instanceof Float) {
                        putRequest.params((String) entry.getKey(), Float.parseFloat(String.valueOf(val)));
                    } else if (val instanceof Double) {
                        putRequest.params((String) entry.getKey(), Double.parseDouble(String.valueOf(val)));
                    } else if (val instanceof Long) {
                        putRequest.params((String) entry.getKey(), Long.parseLong(String.valueOf(val)));
                    } else if (val instanceof Character) {
                        putRequest.params((String) entry.getKey(), (Character) val);
                    } else if (val instanceof Boolean) {
                        putRequest.params((String) entry.getKey(), Boolean.parseBoolean(String.valueOf(val)));
                    } else {
                        Log.e("TPMY_DRIVER_TAG", "body中有不支持的类型");
                    }
                }
            }

            if (Utils.checkVPN(mContext) || Utils.isWifiProxy(mContext)) {
                Utils.showToast("网络错误");
            } else {
                // Execution is asynchronous. This method returns before any handler call, except
                // for synchronous catch failures.
                putRequest.execute(new MyCallback(mContext, method, OkGo.getInstance().getDelivery(), mResponseHandler));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mResponseHandler.onFailure(0, e.toString());
        }
    }

    /**
     * DELETE counterpart with the same signing, optional headers and typed params as the PUT
     * above.
     */
    public static void httpDelRequest(Context mContext, String method, boolean flag, HashMap<String, Object> body, IResponseHandler mResponseHandler) {
        try {
            if (AppConfig.debug) {
                Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            }

            mUrl = resetUrl(mServerbody + method, body);
            // Tagged with the application context, so cancelling by tag needs that object.
            DeleteRequest delRequest = OkGo.delete(mUrl).tag(mContext.getApplicationContext());

            if (flag) {
                HashMap<String, Object> header = new HashMap<>();
                header.put("DID", Utils.getDeviceId(mContext));
                header.put("Authorization", SpUtil.getInstance().getString("Authorization", ""));
                header.put("version", String.valueOf(Utils.getVersionCode(mContext)));

                if (header.size() != 0) {
                    if (AppConfig.debug) {
                        Log.e("TPMY_DRIVER_TAG", "header为：" + header.toString());
                    }
                    HttpHeaders headers = new HttpHeaders();
                    Iterator hiterator = header.entrySet().iterator();
                    while (hiterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) hiterator.next();
                        Object val = entry.getValue();
                        if (val instanceof String) {
                            headers.put((String) entry.getKey(), String.valueOf(val));
                        } else {
                            Log.e("TPMY_DRIVER_TAG", "header中有不支持的类型");
                        }
                    }
                    delRequest.headers(headers);
                }
            }

            if (body != null && body.size() != 0) {
                if (AppConfig.debug) {
                    Log.e("TPMY_DRIVER_TAG", "body为：" + body.toString());
                }
                Iterator bbiterator = body.entrySet().iterator();
                while (bbiterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) bbiterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        delRequest.params((String) entry.getKey(), String.valueOf(val));
                    } else if (val instanceof Integer) {
                        delRequest.params((String) entry.getKey(), Integer.parseInt(String.valueOf(val)));
                    } else if (val instanceof Float) {
                        delRequest.params((String) entry.getKey(), Float.parseFloat(String.valueOf(val)));
                    } else if (val instanceof Double) {
                        delRequest.params((String) entry.getKey(), Double.parseDouble(String.valueOf(val)));
                    } else if (val instanceof Long) {
                        delRequest.params((String) entry.getKey(), Long.parseLong(String.valueOf(val)));
                    } else if (val instanceof Character) {
                        delRequest.params((String) entry.getKey(), (Character) val);
                    } else if (val instanceof Boolean) {
                        delRequest.params((String) entry.getKey(), Boolean.parseBoolean(String.valueOf(val)));
                    } else {
                        Log.e("TPMY_DRIVER_TAG", "body中有不支持的类型");
                    }
                }
            }

            if (Utils.checkVPN(mContext) || Utils.isWifiProxy(mContext)) {
                Utils.showToast("网络错误");
            } else {
                // The response goes through MyCallback, so a body containing a code-401 marker
                // calls Utils.memberExit instead of the handler.
                delRequest.execute(new MyCallback(mContext, method, OkGo.getInstance().getDelivery(), mResponseHandler));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mResponseHandler.onFailure(0, e.toString());
        }
    }

    /**
     * Signed GET whose response body is written to dir/fileName by OkGo's FileCallback, with each
     * stage forwarded to the optional listener. Unlike the other download overloads, this one has
     * no VPN/proxy gate. Its address and body logs ignore AppConfig.debug.
     */
    public static void httpDownloadRequest(Context mContext, String dir, final String fileName, String method, HashMap<String, Object> body, final OnDownloadRequestExecute onDownloadRequestExecute) {
        try {
            Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);

            // Body is mutated with the signing entries, as in every resetUrl caller.
            mUrl = resetUrl(mServerbody + method, body);
            GetRequest getRequest = OkGo.get(mUrl).tag(mContext.getApplicationContext());

            if (body != null && body.size() != 0) {
                Log.e("TPMY_DRIVER_TAG", "body为：" + body.toString());
                Iterator iterator = body.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        getRequest.params((String) entry.getKey(), String.valueOf(val));
                    } else if (val instanceof Integer) {
                        getRequest.params((String) entry.getKey(), Integer.parseInt(String.valueOf(val)));
                    } else if (val instanceof Float) {
                        getRequest.params((String) entry.getKey(), Float.parseFloat(String.valueOf(val)));
                    } else if (val instanceof Double) {
                        getRequest.params((String) entry.getKey(), Double.parseDouble(String.valueOf(val)));
                    } else if (val instanceof Long) {
                        getRequest.params((String) entry.getKey(), Long.parseLong(String.valueOf(val)));
                    } else if (val instanceof Character) {
                        getRequest.params((String) entry.getKey(), (Character) val);
                    } else if (val instanceof Boolean) {
                        getRequest.params((String) entry.getKey(), Boolean.parseBoolean(String.valueOf(val)));
                    } else {
                        Log.e("TPMY_DRIVER_TAG", "body中有不支持的类型");
                    }
                }
            }

            // Any existing file at the target path is deleted before the download. The delete
            // result is ignored, so a file that cannot be removed is left for FileCallback to deal
            // with.
            File file = new File(dir, fileName);
            if (file.exists()) {
                file.delete();
            }

            // FileCallback(dir, fileName) saves the body under that name. Each override forwards
            // to the listener only when it is non-null, so passing null performs the download with
            // no notifications.
            getRequest.execute(new FileCallback(dir, fileName) {
                @Override
                public void onStart(Request<File, ? extends Request> request) {
                    if (onDownloadRequestExecute != null) {
                        onDownloadRequestExecute.onStart();
                    }
                }

                @Override
                public void onSuccess(Response<File> response) {
                    if (onDownloadRequestExecute != null) {
                        onDownloadRequestExecute.onSuccess(response);
                    }
                }

                @Override
                public void onError(Response<File> response) {
                    // The cause is logged, when present, before the listener sees the error. The
                    // listener receives the same response object, which may carry that exception.
                    if (response != null) {
                        if (response.getException() != null) {
                            Log.e("TPMY_DRIVER_TAG", "原因：" + response.getException().toString());
                        }
                    }

                    if (onDownloadRequestExecute != null) {
                        onDownloadRequestExecute.onError(response);
                    }
                }

                @Override
                public void downloadProgress(Progress progress) {
                    // Called by OkGo as bytes arrive. Progress objects are passed through
                    // unchanged.
                    if (onDownloadRequestExecute != null) {
                        onDownloadRequestExecute.downloadProgress(progress);
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building the request is only printed. The listener is not told, so
            // onStart and onError never fire in that case.
            e.printStackTrace();
        }
    }

    /**
     * Downloads from method used as the complete URL: no mServerbody prefix, no signing and no
     * params. Only this method in the class skips resetUrl entirely.
     */
    public static void httpDownloadFileRequest(Context context, String dir, final String fileName, String method, final OnDownloadRequestExecute onDownloadRequestExecute) {
        try {
            GetRequest getRequest = OkGo.get(method).tag(context.getApplicationContext());

            // The old file is removed before the VPN/proxy check. When the check trips, the
            // previous file is gone and no new one is written.
            File file = new File(dir, fileName);
            if (file.exists()) {
                file.delete();
            }

            // When this check trips, only the toast appears and the listener gets no callback.
            if (Utils.checkVPN(context) || Utils.isWifiProxy(context)) {
                Utils.showToast("网络错误");
            } else {
                // Forwarding is the same as in the first download overload: each stage reaches the
                // listener only if it is non-null.
                getRequest.execute(new FileCallback(dir, fileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        if (onDownloadRequestExecute != null) {
                            onDownloadRequestExecute.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        if (onDownloadRequestExecute != null) {
                            onDownloadRequestExecute.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        if (response != null) {
                            if (response.getException() != null) {
                                Log.e("TPMY_DRIVER_TAG", "原因：" + response.getException());
                            }
                        }

                        if (onDownloadRequestExecute != null) {
                            onDownloadRequestExecute.onError(response);
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        if (onDownloadRequestExecute != null) {
                            onDownloadRequestExecute.downloadProgress(progress);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signed download that also takes caller-supplied headers. Unlike the flag-based methods, no
     * DID, Authorization or version headers are added automatically.
     */
    public static void httpDownloadRequest(Context mContext, String dir, final String fileName, String method, HashMap<String, Object> header, HashMap<String, Object> body, final OnDownloadRequestExecute onDownloadRequestExecute) {
        try {
            Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            mUrl = resetUrl(mServerbody + method, body);
            GetRequest getRequest = OkGo.get(mUrl).tag(mContext.getApplicationContext());

            // A null or empty header map simply sends no extra headers. Only String values are
            // copied; other values are dropped with a log.
            if (header != null && header.size() != 0) {
                Log.e("TPMY_DRIVER_TAG", "header为：" + header.toString());
                HttpHeaders headers = new HttpHeaders();
                Iterator hiterator = header.entrySet().iterator();
                while (hiterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) hiterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        headers.put((String) entry.getKey(), String.valueOf(val));
                    } else {
                        Log.e("TPMY_DRIVER_TAG", "header中有不支持的类型");
                    }
                }
                getRequest.headers(headers);
            }

            if (body != null && body.size() != 0) {
                Log.e("TPMY_DRIVER_TAG", "body为：" + body.toString());
                Iterator bbiterator = body.entrySet().iterator();
                while (bbiterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) bbiterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        getRequest.params((String) entry.getKey(), String.valueOf(val));
                    } else if (val instanceof Integer) {
                        getRequest.params((String) entry.getKey(), Integer.parseInt(String.valueOf(val)));
                    } else if (val instanceof Float) {
                        getRequest.params((String) entry.getKey(), Float.parseFloat(String.valueOf(val)));
                    } else if (val instanceof Double) {
                        getRequest.params((String) entry.getKey(), Double.parseDouble(String.valueOf(val)));
                    } else if (val instanceof Long) {
                        getRequest.params((String) entry.getKey(), Long.parseLong(String.valueOf(val)));
                    } else if (val instanceof Character) {
                        getRequest.params((String) entry.getKey(), (Character) val);
                    } else if (val instanceof Boolean) {
                        getRequest.params((String) entry.getKey(), Boolean.parseBoolean(String.valueOf(val)));
                    } else {
                        Log.e("TPMY_DRIVER_TAG", "body中有不支持的类型");
                    }
                }
            }

            // The target file is deleted before the gate below, so a tripped check leaves no file
            // at that path.
            File file = new File(dir, fileName);
            if (file.exists()) {
                file.delete();
            }

            // Unlike the first download overload, this one is gated. A tripped check shows the
            // toast and never calls the listener.
            if (Utils.checkVPN(mContext) || Utils.isWifiProxy(mContext)) {
                Utils.showToast("网络错误");
            } else {
                // FileCallback writes to dir/fileName, and the overrides forward each stage to the
                // optional listener.
                getRequest.execute(new FileCallback(dir, fileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        if (onDownloadRequestExecute != null) {
                            onDownloadRequestExecute.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        if (onDownloadRequestExecute != null) {
                            onDownloadRequestExecute.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        if (response != null) {
                            if (response.getException() != null) {
                                Log.e("TPMY_DRIVER_TAG", "原因：" + response.getException().toString());
                            }
                        }

                        if (onDownloadRequestExecute != null) {
                            onDownloadRequestExecute.onError(response);
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        if (onDownloadRequestExecute != null) {
                            onDownloadRequestExecute.downloadProgress(progress);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signed multipart POST. File values in body become file parts, and other supported types
     * become form fields. Results go to the listener as raw Response<String> through a
     * StringCallback, so MyCallback's code screening and decoding do not apply.
     */
    public static void httpUploadRequest(Context context, String method, HashMap<String, Object> body, final OnUploadRequestExecute onUploadRequestExecute) {
        try {
            Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            // resetUrl serializes the whole body with Gson for the sign, including any File
            // values, before they are attached as parts below.
            mUrl = resetUrl(mServerbody + method, body);
            PostRequest postRequest = OkGo.post(mUrl).tag(context.getApplicationContext());

            if (body != null && body.size() != 0) {
                Log.e("TPMY_DRIVER_TAG", "body为：" + body.toString());
                Iterator iterator = body.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        postRequest.params((String) entry.getKey(), String.valueOf(val));
                    } else if (val instanceof Integer) {
                        postRequest.params((String) entry.getKey(), Integer.parseInt(String.valueOf(val)));
                    } else if (val instanceof Float) {
                        postRequest.params((String) entry.getKey(), Float.parseFloat(String.valueOf(val)));
                    } else if (val instanceof Double) {
                        postRequest.params((String) entry.getKey(), Double.parseDouble(String.valueOf(val)));
                    } else if (val instanceof Long) {
                        postRequest.params((String) entry.getKey(), Long.parseLong(String.valueOf(val)));
                    } else if (val instanceof Character) {
                        postRequest.params((String) entry.getKey(), (Character) val);
                    } else if (val instanceof Boolean) {
                        postRequest.params((String) entry.getKey(), Boolean.parseBoolean(String.valueOf(val)));
                    } else if (val instanceof File) {
                        postRequest.params((String) entry.getKey(), (File) val);
                    } else {
                        Log.e("TPMY_DRIVER_TAG", "body中有不支持的类型");
                    }
                }
            }

            // When this check trips, the listener receives nothing, not even onStart.
            if (Utils.checkVPN(context) || Utils.isWifiProxy(context)) {
                Utils.showToast("网络错误");
            } else {
                // A plain StringCallback. The listener sees OkGo's callbacks directly, with the
                // body text as an unparsed String.
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // super is called first so StringCallback's own start handling runs before
                        // the listener is notified.
                        super.onStart(request);

                        if (onUploadRequestExecute != null) {
                            onUploadRequestExecute.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Success is forwarded without inspecting the body, so any code markers in
                        // it are left for the listener to handle.
                        if (onUploadRequestExecute != null) {
                            onUploadRequestExecute.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The exception cause is logged after the base class handles the error,
                        // and the response is then forwarded unchanged.
                        super.onError(response);
                        if (response != null) {
                            if (response.getException() != null) {
                                Log.e("TPMY_DRIVER_TAG", "原因：" + response.getException().toString());
                            }
                        }

                        if (onUploadRequestExecute != null) {
                            onUploadRequestExecute.onError(response);
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        // Upload progress is forwarded each time OkGo reports it. super runs
                        // first.
                        super.uploadProgress(progress);

                        if (onUploadRequestExecute != null) {
                            onUploadRequestExecute.uploadProgress(progress);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Failures while building the request are only printed, and the listener is never
            // told.
            e.printStackTrace();
        }
    }

    /**
     * Multipart upload with caller-supplied headers. Otherwise identical to the overload above.
     */
    public static void httpUploadRequest(Context context, String method, HashMap<String, Object> header, HashMap<String, Object> body, final OnUploadRequestExecute onUploadRequestExecute) {
        try {
            Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            mUrl = resetUrl(mServerbody + method, body);
            PostRequest postRequest = OkGo.post(mUrl).tag(context.getApplicationContext());

            // Only String header values are copied. A null or empty map adds no headers.
            if (header != null && header.size() != 0) {
                Log.e("TPMY_DRIVER_TAG", "header为：" + header.toString());
                HttpHeaders headers = new HttpHeaders();
                Iterator hiterator = header.entrySet().iterator();
                while (hiterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) hiterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        headers.put((String) entry.getKey(), String.valueOf(val));
                    } else {
                        Log.e("TPMY_DRIVER_TAG", "header中有不支持的类型");
                    }
                }
                postRequest.headers(headers);
            }

            // Body entries become form fields or, for File values, file parts, as in the overload
            // above.
            if (body != null && body.size() != 0) {
                Log.e("TPMY_DRIVER_TAG", "body为：" + body.toString());
                Iterator bbiterator = body.entrySet().iterator();
                while (bbiterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) bbiterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        postRequest.params((String) entry.getKey(), String.valueOf(val));
                    } else if (val instanceof Integer) {
                        postRequest.params((String) entry.getKey(), Integer.parseInt(String.valueOf(val)));
                    } else if (val instanceof Float) {
                        postRequest.params((String) entry.getKey(), Float.parseFloat(String.valueOf(val)));
                    } else if (val instanceof Double) {
                        postRequest.params((String) entry.getKey(), Double.parseDouble(String.valueOf(val)));
                    } else if (val instanceof Long) {
                        postRequest.params((String) entry.getKey(), Long.parseLong(String.valueOf(val)));
                    } else if (val instanceof Character) {
                        postRequest.params((String) entry.getKey(), (Character) val);
                    } else if (val instanceof Boolean) {
                        postRequest.params((String) entry.getKey(), Boolean.parseBoolean(String.valueOf(val)));
                    } else if (val instanceof File) {
                        postRequest.params((String) entry.getKey(), (File) val);
                    } else {
                        Log.e("TPMY_DRIVER_TAG", "body中有不支持的类型");
                    }
                }
            }

            // When this check trips, only the toast appears and the listener is not called.
            if (Utils.checkVPN(context) || Utils.isWifiProxy(context)) {
                Utils.showToast("网络错误");
            } else {
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                        if (onUploadRequestExecute != null) {
                            onUploadRequestExecute.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (onUploadRequestExecute != null) {
                            onUploadRequestExecute.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        if (response != null) {
                            if (response.getException() != null) {
                                Log.e("TPMY_DRIVER_TAG", "原因：" + response.getException().toString());
                            }
                        }

                        if (onUploadRequestExecute != null) {
                            onUploadRequestExecute.onError(response);
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);

                        if (onUploadRequestExecute != null) {
                            onUploadRequestExecute.uploadProgress(progress);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multipart upload that also attaches a list of files under one field name, after the
     * individual body params.
     */
    public static void httpUploadRequest(Context context, String method, HashMap<String, Object> body, final String fileParamName, ArrayList<File> files, final OnUploadRequestExecute onUploadRequestExecute) {
        try {
            Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            // The files list is not part of the sign; only body entries, scene and timestamp are
            // hashed.
            mUrl = resetUrl(mServerbody + method, body);
            PostRequest postRequest = OkGo.post(mUrl).tag(context.getApplicationContext());

            if (body != null && body.size() != 0) {
                Log.e("TPMY_DRIVER_TAG", "body为：" + body.toString());
                Iterator iterator = body.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        postRequest.params((String) entry.getKey(), String.valueOf(val));
                    } else if (val instanceof Integer) {
                        postRequest.params((String) entry.getKey(), Integer.parseInt(String.valueOf(val)));
                    } else if (val instanceof Float) {
                        postRequest.params((String) entry.getKey(), Float.parseFloat(String.valueOf(val)));
                    } else if (val instanceof Double) {
                        postRequest.params((String) entry.getKey(), Double.parseDouble(String.valueOf(val)));
                    } else if (val instanceof Long) {
                        postRequest.params((String) entry.getKey(), Long.parseLong(String.valueOf(val)));
                    } else if (val instanceof Character) {
                        postRequest.params((String) entry.getKey(), (Character) val);
                    } else if (val instanceof Boolean) {
                        postRequest.params((String) entry.getKey(), Boolean.parseBoolean(String.valueOf(val)));
                    } else if (val instanceof File) {
                        postRequest.params((String) entry.getKey(), (File) val);
                    } else {
                        Log.e("TPMY_DRIVER_TAG", "body中有不支持的类型");
                    }
                }
            }

            // Every file in files is added under the same fileParamName, so the server receives
            // repeated parts with that name.
            postRequest.addFileParams(fileParamName, files);

            // As in the other uploads, a tripped gate means no request and no listener call.
            if (Utils.checkVPN(context) || Utils.isWifiProxy(context)) {
                Utils.showToast("网络错误");
            } else {
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                        if (onUploadRequestExecute != null) {
                            onUploadRequestExecute.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (onUploadRequestExecute != null) {
                            onUploadRequestExecute.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        if (response != null) {
                            if (response.getException() != null) {
                                Log.e("TPMY_DRIVER_TAG", "原因：" + response.getException().toString());
                            }
                        }

                        if (onUploadRequestExecute != null) {
                            onUploadRequestExecute.onError(response);
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);

                        if (onUploadRequestExecute != null) {
                            onUploadRequestExecute.uploadProgress(progress);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multipart upload with optional auth headers and a file list. Its response goes through
     * MyCallback, so the code screening and "data" decoding apply as they do for ordinary
     * requests.
     */
    public static void httpUploadRequest(Context context, String method, boolean flag, HashMap<String, Object> body, final String fileParamName, ArrayList<File> files, final IResponseHandler mResponseHandler) {
        try {
            if (AppConfig.debug) {
                Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            }
            // Signing covers body entries only, not the file list.
            mUrl = resetUrl(mServerbody + method, body);
            PostRequest postRequest = OkGo.post(mUrl).tag(context.getApplicationContext());

            if (flag) {
                HashMap<String, Object> header = new HashMap<>();
                header.put("DID", Utils.getDeviceId(context));
                header.put("Authorization", SpUtil.getInstance().getString("Authorization", ""));
                header.put("version", String.valueOf(Utils.getVersionCode(context)));

                if (header.size() != 0) {
                    if (AppConfig.debug) {
                        Log.e("TPMY_DRIVER_TAG", "header为：" + header.toString());
                    }
                    HttpHeaders headers = new HttpHeaders();
                    Iterator hiterator = header.entrySet().iterator();
                    while (hiterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) hiterator.next();
                        Object val = entry.getValue();
                        if (val instanceof String) {
                            headers.put((String) entry.getKey(), String.valueOf(val));
                        } else {
                            Log.e("TPMY_DRIVER_TAG", "header中有不支持的类型");
                        }
                    }
                    postRequest.headers(headers);
                }
            }

            if (body != null && body.size() != 0) {
                if (AppConfig.debug) {
                    Log.e("TPMY_DRIVER_TAG", "body为：" + body.toString());
                }
                Iterator bbiterator = body.entrySet().iterator();
                while (bbiterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) bbiterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        postRequest.params((String) entry.getKey(), String.valueOf(val));
                    } else if (val instanceof Integer) {
                        postRequest.params((String) entry.getKey(), Integer.parseInt(String.valueOf(val)));
                    } else if (val instanceof Float) {
                        postRequest.params((String) entry.getKey(), Float.parseFloat(String.valueOf(val)));
                    } else if (val instanceof Double) {
                        postRequest.params((String) entry.getKey(), Double.parseDouble(String.valueOf(val)));
                    } else if (val instanceof Long) {
                        postRequest.params((String) entry.getKey(), Long.parseLong(String.valueOf(val)));
                    } else if (val instanceof Character) {
                        postRequest.params((String) entry.getKey(), (Character) val);
                    } else if (val instanceof Boolean) {
                        postRequest.params((String) entry.getKey(), Boolean.parseBoolean(String.valueOf(val)));
                    } else if (val instanceof File) {
                        postRequest.params((String) entry.getKey(), (File) val);
                    } else {
                        Log.e("TPMY_DRIVER_TAG", "body中有不支持的类型");
                    }
                }
            }

            // Files are attached after body params and headers, all under fileParamName.
            postRequest.addFileParams(fileParamName, files);

            if (Utils.checkVPN(context) || Utils.isWifiProxy(context)) {
                Utils.showToast("网络错误");
            } else {
                // Delivered through OkGo's delivery handler, like the other MyCallback users.
                postRequest.execute(new MyCallback(context, method, OkGo.getInstance().getDelivery(), mResponseHandler));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mResponseHandler.onFailure(0, e.toString());
        }
    }

    /**
     * Builds the signed URL. It adds "timestamp" and "scene" to the params, sorts them by key,
     * serializes them with Gson, appends a fixed suffix, hashes with MD5 and appends scene,
     * timestamp and sign as the query. For example, with params {b=1, a="x"} and timestamp 1234,
     * the hashed text is {"a":"x","b":1,"scene":"<scene>","timestamp":"1234"} followed by the
     * suffix.
     */
    public static String resetUrl(String url, HashMap<String, Object> params) {
        // A null map is replaced by a local one, so the caller's variable stays null. A non-null
        // map is mutated in place, and the caller sees the two added entries afterwards.
        if (params == null) {
            params = new HashMap<>();
        }
        // The scene is drawn fresh on every call, so two calls in the same second still produce
        // different signs.
        String scene = Utils.getStringRandom();

        long timestamp;
        // Both branches give whole seconds since the Unix epoch. Clock.systemUTC is used only on
        // API 26 and later, where java.time exists. For example, 1234567 ms from currentTimeMillis
        // becomes 1234.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            timestamp = Clock.systemUTC().instant().getEpochSecond();
        } else {
            timestamp = System.currentTimeMillis() / 1000;
        }
        // Stored as a String, so the JSON shows "timestamp":"1234" in quotes while the query
        // carries bare 1234. Any caller entry named "timestamp" or "scene" is overwritten.
        params.put("timestamp", String.valueOf(timestamp));
        params.put("scene", scene);
        // TreeMap orders keys by natural String order, which makes the JSON independent of HashMap
        // iteration order. Uppercase keys sort before lowercase ones, for example "Z" before "a".
        TreeMap<String, Object> sortedMap = new TreeMap<>(params);

        Gson gson = new Gson();
        // Gson writes each value by its runtime type, so Integer 1 appears as 1 and Double 1.0 as
        // 1.0. The same number boxed differently produces a different sign.
        String mapJson = gson.toJson(sortedMap);
        // The fixed suffix is appended after the closing brace of the JSON, just before hashing.
        String jsonStr = mapJson + "_tpmy";
        Log.e("tsss---", jsonStr);

        String md5 = null;
        try {
            // NoSuchAlgorithmException is wrapped in a RuntimeException. Every shown caller runs
            // inside a try block, where it becomes onFailure or a printed stack trace.
            md5 = Utils.MD5.getMD5(jsonStr);
            Log.e("tsss---", md5);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

        // The query is joined by plain concatenation with no URL encoding. The body params
        // themselves are not repeated in the query; they are only covered by the sign.
        return url + "?scene=" + scene + "&timestamp=" + timestamp + "&sign=" + md5;
    }

    /**
     * Same signing as resetUrl, but the timestamp is the caller's string, used as given. It is
     * neither parsed nor checked.
     */
    public static String resetTempUrl(String url, HashMap<String, Object> params, String tempTime) {
        if (params == null) {
            params = new HashMap<>();
        }
        String scene = Utils.getStringRandom();
        // String.valueOf on a null string yields "null", so a null tempTime is both hashed and
        // sent as that text.
        params.put("timestamp", String.valueOf(tempTime));
        params.put("scene", scene);
        TreeMap<String, Object> sortedMap = new TreeMap<>(params);

        Gson gson = new Gson();
        String mapJson = gson.toJson(sortedMap);
        String jsonStr = mapJson + "_tpmy";

        String md5 = null;
        try {
            md5 = Utils.MD5.getMD5(jsonStr);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

        // The query timestamp is the raw tempTime, so it matches the signed value character for
        // character.
        return url + "?scene=" + scene + "&timestamp=" + tempTime + "&sign=" + md5;
    }

    /**
     * Signs a JSON string body. The string is parsed into a map, signing entries are added, and it
     * is serialized again for the hash. Gson maps JSON numbers in Object positions to Double, so
     * {"n":5} is hashed as "n":5.0. A null data makes fromJson return null, the put below then
     * throws a NullPointerException, and the caller reports that through onFailure.
     */
    public static String resetJsonUrl(String url, String data) {
        Gson gson = new Gson();
        HashMap<String, Object> params = new HashMap<>();
        params = gson.fromJson(data, new TypeToken<HashMap<String, Object>>() {
        }.getType());

        // A fresh random scene is drawn, as in resetUrl.
        String scene = Utils.getStringRandom();

        long timestamp;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            timestamp = Clock.systemUTC().instant().getEpochSecond();
        } else {
            timestamp = System.currentTimeMillis() / 1000;
        }
        // These entries live only in the parsed map. The request body sent by the callers is the
        // original string, without timestamp or scene.
        params.put("timestamp", String.valueOf(timestamp));
        params.put("scene", scene);
        // Sorted for a stable key order. Nested JSON objects stay as Gson's own map values inside.
        TreeMap<String, Object> sortedMap = new TreeMap<>(params);

        String mapJson = gson.toJson(sortedMap);
        String jsonStr = mapJson + "_tpmy";
        Log.e("tsss---", jsonStr);

        String md5 = null;
        try {
            md5 = Utils.MD5.getMD5(jsonStr);
            Log.e("tsss---", md5);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

        // The query has the same shape as resetUrl's: scene, clock timestamp in seconds, then
        // sign.
        return url + "?scene=" + scene + "&timestamp=" + timestamp + "&sign=" + md5;
    }

    /**
     * POST with a raw JSON string body, signed through resetJsonUrl. Unlike the map-based methods,
     * there is no VPN/proxy gate, and results go through a Handler created on the calling thread.
     */
    public static void httpPostUpString(Context mContext, String method, boolean flag, String body, IResponseHandler mResponseHandler) {
        try {
            if (AppConfig.debug) {
                Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            }

            mUrl = resetJsonUrl(mServerbody + method, body);
            // upJson sends body unchanged as the request body. The signing entries appear only in
            // the query and the hash, not in the JSON.
            PostRequest postRequest = OkGo.post(mUrl).upJson(body).tag(mContext.getApplicationContext());

            // Optional headers are built exactly as in the map-based methods.
            if (flag) {
                HashMap<String, Object> header = new HashMap<>();
                header.put("DID", Utils.getDeviceId(mContext));
                header.put("Authorization", SpUtil.getInstance().getString("Authorization", ""));
                header.put("version", String.valueOf(Utils.getVersionCode(mContext)));

                if (header.size() != 0) {
                    if (AppConfig.debug) {
                        Log.e("TPMY_DRIVER_TAG", "header为：" + header);
                    }
                    HttpHeaders headers = new HttpHeaders();
                    Iterator hiterator = header.entrySet().iterator();
                    while (hiterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) hiterator.next();
                        Object val = entry.getValue();
                        if (val instanceof String) {
                            headers.put((String) entry.getKey(), String.valueOf(val));
                        } else {
                            Log.e("TPMY_DRIVER_TAG", "header中有不支持的类型");
                        }
                    }
                    postRequest.headers(headers);
                }
            }

            // new Handler() requires a Looper on the calling thread. Without one, the constructor
            // throws and the catch reports onFailure(0, ...).
            postRequest.execute(new MyCallback(mContext, method, new Handler(), mResponseHandler));
        } catch (Exception e) {
            e.printStackTrace();
            mResponseHandler.onFailure(0, e.toString());
        }
    }

    /**
     * PUT twin of httpPostUpString, with the same raw JSON body, signing, optional headers and
     * calling-thread Handler.
     */
    public static void httpPutUpString(Context mContext, String method, boolean flag, String body, IResponseHandler mResponseHandler) {
        try {
            if (AppConfig.debug) {
                Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            }

            // The body string is parsed only for signing. A malformed string makes Gson throw
            // here, which the catch reports.
            mUrl = resetJsonUrl(mServerbody + method, body);
            PutRequest putRequest = OkGo.put(mUrl).upJson(body).tag(mContext.getApplicationContext());

            if (flag) {
                HashMap<String, Object> header = new HashMap<>();
                header.put("DID", Utils.getDeviceId(mContext));
                header.put("Authorization", SpUtil.getInstance().getString("Authorization", ""));
                header.put("version", String.valueOf(Utils.getVersionCode(mContext)));

                if (header.size() != 0) {
                    if (AppConfig.debug) {
                        Log.e("TPMY_DRIVER_TAG", "header为：" + header);
                    }
                    HttpHeaders headers = new HttpHeaders();
                    Iterator hiterator = header.entrySet().iterator();
                    while (hiterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) hiterator.next();
                        Object val = entry.getValue();
                        if (val instanceof String) {
                            headers.put((String) entry.getKey(), String.valueOf(val));
                        } else {
                            Log.e("TPMY_DRIVER_TAG", "header中有不支持的类型");
                        }
                    }
                    putRequest.headers(headers);
                }
            }

            // There is no VPN/proxy gate, so the request is always sent once it has been built.
            putRequest.execute(new MyCallback(mContext, method, new Handler(), mResponseHandler));
        } catch (Exception e) {
            e.printStackTrace();
            mResponseHandler.onFailure(0, e.toString());
        }
    }

    /**
     * Blocking multipart upload. It sends the request on the calling thread and parses the reply
     * itself instead of using MyCallback. It requires mResponseHandler to be a
     * GsonResponseHandler: the success path casts unconditionally, and a ClassCastException would
     * reach the catch as onFailure. It has no VPN/proxy gate.
     */
    public static void httpUploadExecuteRequest(Context mContext, String method, boolean flag, HashMap<String, Object> body, final String fileParamName, ArrayList<File> files, final IResponseHandler mResponseHandler) {
        try {
            if (AppConfig.debug) {
                Log.e("TPMY_DRIVER_TAG", "http请求地址：" + mServerbody + method);
            }
            // The body map gains "timestamp" and "scene", which are then sent as form fields by
            // the loop below.
            mUrl = resetUrl(mServerbody + method, body);
            PostRequest postRequest = OkGo.post(mUrl).tag(mContext.getApplicationContext());

            if (flag) {
                HashMap<String, Object> header = new HashMap<>();
                header.put("DID", Utils.getDeviceId(mContext));
                header.put("Authorization", SpUtil.getInstance().getString("Authorization", ""));
                header.put("version", String.valueOf(Utils.getVersionCode(mContext)));

                if (header.size() != 0) {
                    if (AppConfig.debug) {
                        Log.e("TPMY_DRIVER_TAG", "header为：" + header.toString());
                    }
                    HttpHeaders headers = new HttpHeaders();
                    Iterator hiterator = header.entrySet().iterator();
                    while (hiterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) hiterator.next();
                        Object val = entry.getValue();
                        if (val instanceof String) {
                            headers.put((String) entry.getKey(), String.valueOf(val));
                        } else {
                            Log.e("TPMY_DRIVER_TAG", "header中有不支持的类型");
                        }
                    }
                    postRequest.headers(headers);
                }
            }

            if (body != null && body.size() != 0) {
                if (AppConfig.debug) {
                    Log.e("TPMY_DRIVER_TAG", "body为：" + body.toString());
                }
                Iterator bbiterator = body.entrySet().iterator();
                while (bbiterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) bbiterator.next();
                    Object val = entry.getValue();
                    if (val instanceof String) {
                        postRequest.params((String) entry.getKey(), String.valueOf(val));
                    } else if (val instanceof Integer) {
                        postRequest.params((String) entry.getKey(), Integer.parseInt(String.valueOf(val)));
                    } else if (val instanceof Float) {
                        postRequest.params((String) entry.getKey(), Float.parseFloat(String.valueOf(val)));
                    } else if (val instanceof Double) {
                        postRequest.params((String) entry.getKey(), Double.parseDouble(String.valueOf(val)));
                    } else if (val instanceof Long) {
                        postRequest.params((String) entry.getKey(), Long.parseLong(String.valueOf(val)));
                    } else if (val instanceof Character) {
                        postRequest.params((String) entry.getKey(), (Character) val);
                    } else if (val instanceof Boolean) {
                        postRequest.params((String) entry.getKey(), Boolean.parseBoolean(String.valueOf(val)));
                    } else if (val instanceof File) {
                        postRequest.params((String) entry.getKey(), (File) val);
                    } else {
                        Log.e("TPMY_DRIVER_TAG", "body中有不支持的类型");
                    }
                }
            }

            // Files are attached under fileParamName after the body params, as in the asynchronous
            // variant.
            postRequest.addFileParams(fileParamName, files);

            Gson gson = null;
            // synchronous call on the current thread
            okhttp3.Response response = postRequest.execute();
            // okhttp3's isSuccessful means a status from 200 to 299. Anything else goes to the
            // else branch.
            if (response.isSuccessful()) {
                // string() reads the whole body and closes it, so the body cannot be read a second
                // time.
                String jsonstr = response.body().string();
                // Not lenient, unlike the Gson in MyCallback.onSuccess, so malformed JSON here
                // throws and is reported through the catch.
                gson = new GsonBuilder()
                        .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                        .create();
                // Only when the flag equals 1 is the "data" field treated as an encoded string.
                // Otherwise the body is mapped to the handler's type as it is.
                if (IApp.mServerbodyFlag == 1) {
                    //解密后的json
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(jsonstr);
                    // A "data" value that is not a String, such as a nested object, fails this
                    // cast and ends in onFailure. A missing "data" gives null, which takes the
                    // else branch.
                    String data = (String) jsonObject.get("data");
                    if (!TextUtils.isEmpty(data)) {
                        // The decoded text is parsed by fastjson into an object, array or value
                        // and replaces the string. Gson therefore maps structured data to the
                        // handler's type.
                        String datas = DES3.decode(data);
                        Object parsedData = com.alibaba.fastjson.JSON.parse(datas);
                        jsonObject.put("data", parsedData);
                        Log.e("tss--数据", gson.toJson(jsonObject));
                        String jsonStr = gson.toJson(jsonObject);
                        ((GsonResponseHandler) mResponseHandler).onSuccess(response.code(), gson.fromJson(jsonStr, ((GsonResponseHandler) mResponseHandler).getType()));
                    } else {
                        // With no "data" payload, the original body text is mapped unchanged.
                        Log.e("tss--数据", jsonstr);
                        ((GsonResponseHandler) mResponseHandler).onSuccess(response.code(), gson.fromJson(jsonstr, ((GsonResponseHandler) mResponseHandler).getType()));
                    }
                } else {
                    ((GsonResponseHandler) mResponseHandler).onSuccess(response.code(), gson.fromJson(jsonstr, ((GsonResponseHandler) mResponseHandler).getType()));
                }
            } else {
                // Non-2xx replies are closed without being read. The handler receives code 0, and
                // the real status appears only in the message, for example "fail status=500".
                response.close();
                mResponseHandler.onFailure(0, "fail status=" + response.code());
            }
        } catch (Exception e) {
            // Covers request building, network failure, decoding and type mapping. Each is
            // reported as code 0 with the exception text.
            e.printStackTrace();
            mResponseHandler.onFailure(0, e.toString());
        }
    }

    /**
     * Returns the full stack trace of e as one string. It prints the trace into memory, reads it
     * back line by line and joins the lines with no separator. For example, "java.io.IOException:
     * x" followed by "\tat a.B.c(B.java:1)" becomes one run-on line. The bytes are written and
     * read with the platform default charset.
     */
    public static String getExceptionStr(Exception e) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        e.printStackTrace(ps);
        BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(baos.toByteArray())));
        StringBuilder sb = new StringBuilder();
        String line;
        // readLine drops the line terminators, which is why the frames end up concatenated.
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Listener for the StringCallback-based uploads. Each method mirrors an OkGo callback, and
     * onSuccess and onError receive OkGo's raw Response<String>.
     */
    public interface OnUploadRequestExecute {
        void onStart();

        void onSuccess(Response<String> response);

        void onError(Response<String> response);

        void uploadProgress(Progress progress);
    }

    /**
     * Listener for the FileCallback-based downloads. onSuccess receives the Response<File> for the
     * saved file, and downloadProgress is called repeatedly while bytes arrive.
     */
    public interface OnDownloadRequestExecute {
        void onStart();

        void onSuccess(Response<File> response);

        void onError(Response<File> response);

        void downloadProgress(Progress progress);
    }

    /**
     * Shared response adapter for the non-upload and flag-upload requests. It checks the body text
     * for specific code markers, which may call Utils.memberExit and stop. Otherwise it converts
     * the body according to which handler subtype mResponseHandler is, and posts the call through
     * mHandler. One instance serves one request, including both the cache delivery and the network
     * delivery.
     */
    private static class MyCallback extends StringCallback {

        /**
         * Thread on which handler calls run. This is OkGo's delivery handler or a Handler made on
         * the request's calling thread, depending on which method created this callback.
         */
        private Handler mHandler;
        private Context mContext;
        /**
         * The endpoint path. It selects the special case in onCacheSuccess and appears in logs and
         * failure messages.
         */
        private String mMethod;
        private IResponseHandler mResponseHandler;
        /**
         * Working fields written inside the posted runnables. With cached requests, onCacheSuccess
         * and onSuccess both overwrite them on the same instance, so their values reflect
         * whichever delivery ran last.
         */
        private JSONObject mJsonMap = null;//输出的json格式字符串
        private String mJsonStr = "";//输出的json格式字符串
        private String mDesStr = "";//Des加密后的字符串
        /**
         * Last body text seen. onError logs it, so it shows a previous delivery's body, or "" if
         * there was none.
         */
        private String response_body = "";

        /**
         * Only stores its arguments. No work happens until OkGo invokes the callbacks.
         */
        public MyCallback(Context context, String method, Handler handler, IResponseHandler responseHandler) {
            mContext = context;
            mHandler = handler;
            mResponseHandler = responseHandler;
            mMethod = method;
        }

        @Override
        public void onStart(Request<String, ? extends Request> request) {
            // Nothing extra happens at start. The override only defers to StringCallback.
            super.onStart(request);
        }

        /**
         * Network delivery. The order is: status check, code-401 screen, then dispatch by handler
         * type. Handler calls go through mHandler, so they run on that handler's thread after this
         * method returns.
         */
        @Override
        public void onSuccess(Response<String> response) {
            if (response.isSuccessful()) {
                // For a StringCallback the body is already a String, and toString returns its
                // text.
                response_body = response.body().toString();
                Log.e("onSuccess", "response_body:" + response_body);
                // The code screen below runs only for HTTP 200. Other successful statuses skip
                // straight to dispatch.
                if (response.code() == 200) {
                    Log.e("onSuccess", "code:" + response_body.contains("\"code\":401"));
                    Log.e("onSuccess", "code:" + response_body);
                    // Both spacing variants of the JSON key are matched by substring. A body
                    // containing "code":401 anywhere takes this branch, and so does any longer
                    // code that starts with those digits, such as "code":4010. The branch returns
                    // without calling the handler at all.
                    if (response_body.contains("\"code\": 401") || response_body.contains("\"code\":401")) {
                        Log.e("onSuccess", "code:进来了吗");
                        // Utils.memberExit is called only when the stored "islogin" flag is true.
                        // Otherwise the response is dropped silently.
                        if (SpUtil.getInstance().getBoolean("islogin", false)) {
                            Utils.memberExit(mContext, "1");
                        }
                        return;
                    }
                }
                // Dispatch depends on the runtime type of the handler. If it is none of the three
                // types checked, nothing is called for a successful response.
                if (mResponseHandler instanceof JsonResponseHandler) {
                    try {
                        // Parsed on the callback thread before posting. Only the handler call
                        // itself is posted, and a JSONException becomes a posted onFailure that
                        // includes the body text.
                        final org.json.JSONObject jsonBody = new org.json.JSONObject(response_body);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ((JsonResponseHandler) mResponseHandler).onSuccess(response.code(), jsonBody);
                            }
                        });
                    } catch (JSONException e) {
                        LogUtils.e("onResponse fail parse jsonobject, body=" + response_body);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mResponseHandler.onFailure(response.code(), "fail parse jsonobject, body=" + response_body);
                            }
                        });
                    }
                } else if (mResponseHandler instanceof GsonResponseHandler) {
                    // Unlike the JSON branch, all Gson work happens inside the posted runnable, so
                    // parse and decode failures are caught there and reported on mHandler's
                    // thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // GsonTypeAdapterFactory is registered for every mapping. Leniency
                                // is enabled here but not in onCacheSuccess or the blocking
                                // upload.
                                Gson gson = new GsonBuilder()
                                        .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                        .setLenient()
                                        .create();//忽略json语法解析错误
                                // When the flag equals 1, the body is read as a wrapper whose
                                // "data" string needs decoding. With any other value, the body
                                // maps directly to the handler's type.
                                if (IApp.mServerbodyFlag == 1) {
                                    //解密后的json
                                    mJsonMap = JSON.parseObject(response_body);
                                    // A non-String "data" value fails this cast and ends in the
                                    // catch below. A missing or empty one takes the else branch,
                                    // and the body is then mapped unchanged.
                                    mDesStr = (String) mJsonMap.get("data");
                                    if (!TextUtils.isEmpty(mDesStr)) {
                                        // The decoded text is parsed by fastjson, so "data"
                                        // becomes an object, array or value before Gson sees it.
                                        Object data = JSON.parse(DES3.decode(mDesStr));
                                        mJsonMap.put("data", data);
                                        Log.e("数据", gson.toJson(mJsonMap));
                                        // The rebuilt wrapper is serialized again so Gson can map
                                        // it to the type supplied by
                                        // GsonResponseHandler.getType().
                                        mJsonStr = gson.toJson(mJsonMap);
                                        ((GsonResponseHandler) mResponseHandler).onSuccess(response.code(), gson.fromJson(mJsonStr, ((GsonResponseHandler) mResponseHandler).getType()));
                                    } else {
                                        // With no payload to decode, the original body is mapped
                                        // as it is.
                                        Log.e("数据", response_body);
                                        ((GsonResponseHandler) mResponseHandler).onSuccess(response.code(), gson.fromJson(response_body, ((GsonResponseHandler) mResponseHandler).getType()));
                                    }
                                } else {
                                    ((GsonResponseHandler) mResponseHandler).onSuccess(response.code(), gson.fromJson(response_body, ((GsonResponseHandler) mResponseHandler).getType()));
                                }
                                Log.e("respone.code", response.code() + "");
                            } catch (Exception e) {
                                // Any exception from parsing, decoding or mapping ends here. The
                                // failure message depends on the flag: when it is 1, a generic
                                // network text with the status; otherwise a parse-failure text
                                // naming mMethod.
                                LogUtils.e("onResponse fail parse gson, body=" + response_body, e);
                                if (IApp.mServerbodyFlag == 1) {
                                    mResponseHandler.onFailure(response.code(), "网络异常，稍后再试" + response.code() + "）");
                                } else {
                                    mResponseHandler.onFailure(response.code(), "解析失败" + "（" + response.code() + "）接口名" + mMethod);
                                }
                                try {
                                    Gson gsons = new GsonBuilder()
                                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                            .create();
                                    gsons.toJson(mJsonMap);
                                    OkGoUtils.getExceptionStr(e);
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
                } else if (mResponseHandler instanceof RawResponseHandler) {
                    // Raw handlers receive the body text as it is, with no parsing or decoding.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((RawResponseHandler) mResponseHandler).onSuccess(response.code(), response_body);
                        }
                    });
                }
            } else {
                // A response that OkGo does not mark successful reaches the handler as code 0,
                // with the status only inside the message.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mResponseHandler.onFailure(0, "fail status=" + response.code());
                    }
                });
            }
        }

        /**
         * Cache delivery, used only by the cached GET requests. It screens for the codes 4100,
         * 4101 and 4102 instead of 401, and for four specific method paths it calls
         * Utils.memberExit only when logged in. Its Gson mapping is not lenient, unlike onSuccess.
         */
        @Override
        public void onCacheSuccess(Response<String> response) {
            if (response.isSuccessful()) {
                // The cached body replaces response_body. The network delivery that follows
                // overwrites it again.
                response_body = response.body().toString();
                Log.e("---------------", response_body + "----" + mMethod);
                if (response.code() == 200) {
                    // Substring checks, as in onSuccess. A match returns without calling the
                    // handler.
                    if (response_body.contains("\"code\":4100") || response_body.contains("\"code\":4101") || response_body.contains("\"code\":4102")) {
                        // For these four paths, Utils.memberExit depends on the stored "islogin"
                        // flag. For any other path it is called unconditionally.
                        if (mMethod.equals("driverUser/info") || mMethod.equals("driverUser/modifyUserBrand") || mMethod.equals("subscription/data") || mMethod.equals("carSource/list")) {
                            if (SpUtil.getInstance().getBoolean("islogin", false)) {
                                Utils.memberExit(mContext, "1");
                            }
                        } else {
                            Utils.memberExit(mContext, "1");
                        }
                        return;
                    }
                }
                // The dispatch from here on mirrors onSuccess. The handler type decides between
                // JSON, Gson and raw delivery.
                if (mResponseHandler instanceof JsonResponseHandler) {
                    try {
                        final org.json.JSONObject jsonBody = new org.json.JSONObject(response_body);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ((JsonResponseHandler) mResponseHandler).onSuccess(response.code(), jsonBody);
                            }
                        });
                    } catch (JSONException e) {
                        LogUtils.e("onResponse fail parse jsonobject, body=" + response_body);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mResponseHandler.onFailure(response.code(), "fail parse jsonobject, body=" + response_body);
                            }
                        });
                    }
                } else if (mResponseHandler instanceof GsonResponseHandler) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Built without setLenient, so cached bodies must be strictly
                                // valid JSON to map.
                                Gson gson = new GsonBuilder()
                                        .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                        .create();
                                // Same flag-dependent decoding of "data" as in onSuccess.
                                if (IApp.mServerbodyFlag == 1) {
                                    //解密后的json
                                    mJsonMap = JSON.parseObject(response_body);
                                    mDesStr = (String) mJsonMap.get("data");
                                    if (!TextUtils.isEmpty(mDesStr)) {
                                        Object data = JSON.parse(DES3.decode(mDesStr));
                                        mJsonMap.put("data", data);
                                        if (IApp.mServerbodyFlag != 1) {
                                            Log.e("tss--数据", gson.toJson(mJsonMap));
                                        }
                                        mJsonStr = gson.toJson(mJsonMap);
                                        ((GsonResponseHandler) mResponseHandler).onSuccess(response.code(), gson.fromJson(mJsonStr, ((GsonResponseHandler) mResponseHandler).getType()));
                                    } else {
                                        Log.e("tss--数据", response_body);
                                        ((GsonResponseHandler) mResponseHandler).onSuccess(response.code(), gson.fromJson(response_body, ((GsonResponseHandler) mResponseHandler).getType()));
                                    }
                                } else {
                                    ((GsonResponseHandler) mResponseHandler).onSuccess(response.code(), gson.fromJson(response_body, ((GsonResponseHandler) mResponseHandler).getType()));
                                }
                                Log.e("respone.code", response.code() + "");
                            } catch (Exception e) {
                                // Reported the same way as in onSuccess. A cache-side failure can
                                // be followed by a network-side success for the same request.
                                LogUtils.e("onResponse fail parse gson, body=" + response_body, e);
                                if (IApp.mServerbodyFlag == 1) {
                                    mResponseHandler.onFailure(response.code(), "网络异常，稍后再试" + response.code() + "）");
                                } else {
                                    mResponseHandler.onFailure(response.code(), "解析失败" + "（" + response.code() + "）接口名" + mMethod);
                                }
                                try {
                                    Gson gsons = new GsonBuilder()
                                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                            .create();
                                    gsons.toJson(mJsonMap);
                                    OkGoUtils.getExceptionStr(e);
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
                } else if (mResponseHandler instanceof RawResponseHandler) {
                    // Raw handlers receive the cached text unchanged.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((RawResponseHandler) mResponseHandler).onSuccess(response.code(), response_body);
                        }
                    });
                }
            } else {
                // A cached response not marked successful is reported as code 0, with the status
                // in the message.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mResponseHandler.onFailure(0, "fail status=" + response.code());
                    }
                });
            }
        }

        /**
         * Error delivery for every MyCallback request. A 501 calls Utils.memberExit and skips the
         * handler entirely. Every other code is reported through a posted onFailure.
         */
        @Override
        public void onError(Response<String> response) {
            // The base class handles the error first. The log then shows the last body text seen
            // by this callback, which may come from an earlier cache delivery.
            super.onError(response);
            Log.e("error---------------", response_body + "----" + mMethod);
            // For this status, the handler never hears about the error.
            if (response.code() == 501) {
                Utils.memberExit(mContext, "1");
            } else {
                // Posted so the failure reaches the handler on the same thread as success calls
                // would.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            if (response.getException() != null) {
                                Log.e("TPMY_DRIVER_TAG", "原因：" + response.getException().toString() + "接口名：" + mMethod);
                            }
                        }
                        // -1 is the code OkGo reports when no HTTP response arrived. In that case
                        // a centered toast is shown and the handler receives an empty message.
                        if (response.code() == -1) {
                            Utils.showCenterToast("网络有问题，请检查后重试");
                            mResponseHandler.onFailure(response.code(), "");
                        } else {
                            // For any real status, the message includes the code. For example, a
                            // 404 produces the text ending in "（404）".
                            mResponseHandler.onFailure(response.code(), "网络异常（" + response.code() + "）");
                        }
                    }
                });
            }
        }
    }
}
