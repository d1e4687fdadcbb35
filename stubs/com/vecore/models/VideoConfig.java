// Stand-in for com.vecore.models.VideoConfig of the VECore video SDK (not served by any registry).
package com.vecore.models;

import org.json.JSONException;
import org.json.JSONObject;

/** The output settings of an export, written into the exported file as given. */
public class VideoConfig {
    private final boolean enableHardwareEncoding;
    private int keyFrameTime;
    private int frameRate;
    private int bitRate;
    private int width;
    private int height;

    public VideoConfig(boolean enableHardwareEncoding) {
        this.enableHardwareEncoding = enableHardwareEncoding;
    }

    /** Seconds between key frames. */
    public void setKeyFrameTime(int seconds) {
        this.keyFrameTime = seconds;
    }

    public void setVideoFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    /** Bits per second. */
    public void setVideoEncodingBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("enableHardwareEncoding", enableHardwareEncoding).put("width", width)
                    .put("height", height).put("frameRate", frameRate).put("bitRate", bitRate)
                    .put("keyFrameTime", keyFrameTime).toString();
        } catch (JSONException e) {
            return width + "x" + height;
        }
    }
}
