/*
 * Stand-in for the Aliyun SLS Android SDK's Log (com.aliyun.sls.android.sdk.model), which no
 * registry serves: one log entry of key/value contents.
 */
package com.aliyun.sls.android.sdk.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, Object> content = new LinkedHashMap<>();

    public Log() {
        content.put("__time__", System.currentTimeMillis() / 1000);
    }

    public void PutContent(String key, String value) {
        if (key != null && !key.isEmpty()) {
            content.put(key, value == null ? "" : value);
        }
    }

    public Map<String, Object> GetContent() {
        return content;
    }
}
