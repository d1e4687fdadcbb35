/*
 * Stand-in for okhttputils' request builder (com.zhy.http.okhttp), which no registry serves.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected final Request.Builder request = new Request.Builder();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        request.url(url);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        // okhttputils keeps headers in a map, so a repeated key replaces its earlier value; here
        // each call adds one more header line.
        request.addHeader(key, value == null ? "" : value);
        return (T) this;
    }

    public abstract RequestCall build();
}
