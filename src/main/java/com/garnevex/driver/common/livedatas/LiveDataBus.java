/*
 * Process-wide map from key to one shared MutableLiveData, so posting and observing with the same
 * key reach the same instance.
 */
package com.garnevex.driver.common.livedatas;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面间的事件总线: 每个 key 一个 MutableLiveData, 后注册的观察者也会收到最近一次的值
 */
public class LiveDataBus {

    private static final LiveDataBus instance = new LiveDataBus();
    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return instance;
    }

    /**
     * Synchronized so that concurrent first lookups of a key create a single instance. The type
     * only drives an unchecked cast, so callers using different types for one key share one
     * object.
     */
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        if (!bus.containsKey(key)) {
            bus.put(key, new MutableLiveData<>());
        }
        return (MutableLiveData<T>) bus.get(key);
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }
}
