package com.pelnemex.beecut.api;

import com.pelnemex.beecut.GlobalApplication;

public class ApiHelper {

    /**
     * func is appended with no separator, so it must start with '/'.
     */
    public static String buildUrl(String func) {
        String DOMAIN_RELEASE_API_URL_PREFER = "https://backend.example/api";
        return DOMAIN_RELEASE_API_URL_PREFER + func;
    }

    public static void addHeaders(c.l.a.a.b.a_2 builder) {
        // getAppVersionName can return null.
        builder.b("app-version", GlobalApplication.getAppVersionName());
        builder.b("cli-os", "android");
        builder.b("cli-os-version", c.k.b.c.a_2.a().g);
        builder.b("cli-os-resolution", c.k.b.c.a_2.a().h);
        builder.b("version", "3");
    }
}
