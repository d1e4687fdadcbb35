// Stand-in for com.vecore.Music of the VECore video SDK (not served by any registry).
package com.vecore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A music track of the timeline: its trim in the file and its span on the timeline (seconds), volume (mix factor,
 * 0-100), fades and speed. Made by VirtualVideo.createMusic; toString() describes it as JSON.
 */
public class Music {
    private final String path;
    private float fadeIn;
    private float fadeOut;
    private int mixFactor = 100;
    private float speed = 1f;
    private float timelineStart;
    private float timelineEnd;
    private float trimStart;
    private float trimEnd;

    Music(String path) {
        this.path = path;
    }

    /** Seconds of fade-in and fade-out. */
    public void setFadeInOut(float fadeIn, float fadeOut) {
        this.fadeIn = fadeIn;
        this.fadeOut = fadeOut;
    }

    public void setMixFactor(int mixFactor) {
        this.mixFactor = mixFactor;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTimelineRange(float start, float end) {
        this.timelineStart = start;
        this.timelineEnd = end;
    }

    public void setTimeRange(float start, float end) {
        this.trimStart = start;
        this.trimEnd = end;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("path", path).put("mixFactor", mixFactor).put("speed", speed)
                    .put("fadeIn", fadeIn).put("fadeOut", fadeOut)
                    .put("timelineStart", timelineStart).put("timelineEnd", timelineEnd)
                    .put("trimStart", trimStart).put("trimEnd", trimEnd).toString();
        } catch (JSONException e) {
            return path;
        }
    }
}
