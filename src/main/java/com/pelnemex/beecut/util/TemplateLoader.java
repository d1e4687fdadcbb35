package com.pelnemex.beecut.util;

import com.pelnemex.beecut.api.ApiHelper;

public class TemplateLoader {
    public static void loadTemplate(String language, c.l.a.a.c.a_2 callback) {
        // language goes into the path as is, so callers pass a plain code such as "en" or "jp".
        String url = ApiHelper.buildUrl("/beecut/template/" + language);
        c.l.a.a.b.c_2 builder = c.l.a.a.a_2.c();
        builder.a(url);
        c.l.a.a.b.a_2 request = (c.l.a.a.b.a_2) builder;
        ApiHelper.addHeaders(request);
        request.a().b(callback);
    }
}
