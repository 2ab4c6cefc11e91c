// Stand-in for OkGo (no registry serves it): request headers, in insertion order.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public HttpHeaders(String key, String value) {
        put(key, value);
    }

    /** Sets a header, replacing an earlier value of the same name. Null keys or values are ignored. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public void put(HttpHeaders other) {
        if (other != null) {
            headers.putAll(other.headers);
        }
    }

    public String get(String key) {
        return headers.get(key);
    }

    public Map<String, String> toMap() {
        return new LinkedHashMap<>(headers);
    }

    @Override
    public String toString() {
        return headers.toString();
    }
}
