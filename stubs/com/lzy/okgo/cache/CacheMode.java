/*
 * Stand-in for OkGo's cache modes (see com.lzy.okgo.OkGo): only the mode that the app uses.
 */
package com.lzy.okgo.cache;

/**
 * OkGo also defines NO_CACHE, DEFAULT, IF_NONE_CACHE_REQUEST and FIRST_CACHE_THEN_REQUEST.
 */
public enum CacheMode {
    /** Ask the server first; when the request fails, answer with the last good reply. */
    REQUEST_FAILED_READ_CACHE
}
