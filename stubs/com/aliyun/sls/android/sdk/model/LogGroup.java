/*
 * Stand-in for the Aliyun SLS Android SDK's LogGroup (com.aliyun.sls.android.sdk.model), which no
 * registry serves: the logs sent in one post, as the SDK's JSON body.
 */
package com.aliyun.sls.android.sdk.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogGroup {
    private final String topic;
    private final String source;
    private final List<Log> logs = new ArrayList<>();

    public LogGroup() {
        this("", "");
    }

    public LogGroup(String topic, String source) {
        this.topic = topic;
        this.source = source;
    }

    public void PutLog(Log log) {
        logs.add(log);
    }

    public String LogGroupToJsonString() {
        Map<String, Object> json = new HashMap<>();
        json.put("__topic__", topic);
        json.put("__source__", source);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Log log : logs) {
            list.add(log.GetContent());
        }
        json.put("__logs__", list);
        return new Gson().toJson(json);
    }
}
