// Stand-in for OkGo (no registry serves it): cache modes. No cache is kept; every mode sends a plain request.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT,
    NO_CACHE,
    FIRST_CACHE_THEN_REQUEST
}
