/*
 * Issues a GET request for the template of a language code. The URL and headers come from
 * ApiHelper, and the response goes to the given callback.
 */
package com.pelnemex.beecut.util;

import com.pelnemex.beecut.api.ApiHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

public class TemplateLoader {
    public static void loadTemplate(String language, Callback<?> callback) {
        String url = ApiHelper.buildUrl("/beecut/template/" + language);
        GetBuilder builder = OkHttpUtils.get();
        builder.url(url);
        OkHttpRequestBuilder request = (OkHttpRequestBuilder) builder;
        // Headers are added to the same builder after the URL is set and before build, so they
        // become part of the request.
        ApiHelper.addHeaders(request);
        request.build().execute(callback);
    }
}
