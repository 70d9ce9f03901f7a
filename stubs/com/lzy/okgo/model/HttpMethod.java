/*
 * Stand-in for OkGo's HTTP methods (see com.lzy.okgo.OkGo): only the methods that the app uses.
 */
package com.lzy.okgo.model;

/**
 * OkGo also defines PUT, DELETE, HEAD, PATCH, OPTIONS and TRACE.
 */
public enum HttpMethod {
    GET,
    POST
}
