// Stand-in for OkGo's CacheMode: how a request uses the cache kept by db.CacheManager.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Plain requests: no cache read or written. */
    DEFAULT, NO_CACHE,
    /** The cached body answers alone when there is one; else the network answers and is cached. */
    IF_NONE_CACHE_REQUEST,
    /** The cached body answers first (onCacheSuccess), then the network answers and is cached. */
    FIRST_CACHE_THEN_REQUEST
}
