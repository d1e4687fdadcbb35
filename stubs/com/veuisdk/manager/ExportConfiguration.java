/*
 * Stand-in for the video-edit SDK's export configuration (com.veuisdk.manager), which no registry
 * serves: nothing here exports through it, so the builder takes the settings and keeps none.
 */
package com.veuisdk.manager;

import android.graphics.RectF;

public class ExportConfiguration {

    private ExportConfiguration() {
    }

    public static class Builder {
        public Builder setSavePath(String path) { return this; }
        public Builder setVideoMaxWH(int size) { return this; }
        public Builder setVideoBitRate(double mbps) { return this; }
        public Builder setVideoFrameRate(int fps) { return this; }
        public Builder setTrailerPath(String path) { return this; }
        public Builder setTrailerDuration(float seconds) { return this; }
        public Builder setVideoDuration(float seconds) { return this; }
        public Builder setImportVideoDuration(float seconds) { return this; }
        public Builder setWatermarkShowMode(int mode) { return this; }
        public Builder enableTextWatermark(boolean enable) { return this; }
        public Builder setTextWatermarkContent(String text) { return this; }
        public Builder setTextWatermarkSize(int size) { return this; }
        public Builder setTextWatermarkColor(int color) { return this; }
        public Builder setTextWatermarkShadowColor(int color) { return this; }
        public Builder setWatermarkPosition(RectF position) { return this; }

        public ExportConfiguration get() {
            return new ExportConfiguration();
        }
    }
}
