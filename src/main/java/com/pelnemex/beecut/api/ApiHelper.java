package com.pelnemex.beecut.api;

import com.pelnemex.beecut.GlobalApplication;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

public class ApiHelper {

    /**
     * func is appended with no separator, so it must start with '/'.
     */
    public static String buildUrl(String func) {
        // The system property beecut.api.url points the app at another server (a local one in the
        // tests and the start command); unset, the release URL stays.
        String DOMAIN_RELEASE_API_URL_PREFER = System.getProperty("beecut.api.url", "https://backend.example/api");
        return DOMAIN_RELEASE_API_URL_PREFER + func;
    }

    public static void addHeaders(OkHttpRequestBuilder builder) {
        // getAppVersionName can return null.
        builder.addHeader("app-version", GlobalApplication.getAppVersionName());
        builder.addHeader("cli-os", "android");
        builder.addHeader("cli-os-version", c.k.b.c.a_2.a().g);
        builder.addHeader("cli-os-resolution", c.k.b.c.a_2.a().h);
        builder.addHeader("version", "3");
    }
}
