/*
 * Stand-in for the video-edit SDK's export configuration (com.veuisdk.manager), which no registry
 * serves: the builder keeps every setting under its name.
 */
package com.veuisdk.manager;

import android.graphics.RectF;

import java.util.HashMap;
import java.util.Map;

public class ExportConfiguration {
    private final Map<String, Object> settings;

    private ExportConfiguration(Map<String, Object> settings) {
        this.settings = settings;
    }

    public Object getSetting(String name) {
        return settings.get(name);
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();

        private Builder set(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setSavePath(String path) { return set("savePath", path); }
        public Builder setVideoMaxWH(int size) { return set("videoMaxWH", size); }
        public Builder setVideoBitRate(double mbps) { return set("videoBitRate", mbps); }
        public Builder setVideoFrameRate(int fps) { return set("videoFrameRate", fps); }
        public Builder setTrailerPath(String path) { return set("trailerPath", path); }
        public Builder setTrailerDuration(float seconds) { return set("trailerDuration", seconds); }
        public Builder setVideoDuration(float seconds) { return set("videoDuration", seconds); }
        public Builder setImportVideoDuration(float seconds) { return set("importVideoDuration", seconds); }
        public Builder setWatermarkShowMode(int mode) { return set("watermarkShowMode", mode); }
        public Builder enableTextWatermark(boolean enable) { return set("textWatermark", enable); }
        public Builder setTextWatermarkContent(String text) { return set("textWatermarkContent", text); }
        public Builder setTextWatermarkSize(int size) { return set("textWatermarkSize", size); }
        public Builder setTextWatermarkColor(int color) { return set("textWatermarkColor", color); }
        public Builder setTextWatermarkShadowColor(int color) { return set("textWatermarkShadowColor", color); }
        public Builder setWatermarkPosition(RectF position) { return set("watermarkPosition", position); }

        public ExportConfiguration get() {
            return new ExportConfiguration(new HashMap<>(settings));
        }
    }
}
