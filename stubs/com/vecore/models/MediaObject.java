// Stand-in for com.vecore.models.MediaObject of the VECore video SDK (not served by any registry).
package com.vecore.models;

import android.text.TextUtils;

import com.vecore.exception.InvalidArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * One video or picture file in a scene, with its trim (time range in the file, seconds), its place on the timeline
 * (timeline range, seconds), speed, angle and background. Kept as given; toString() describes it as JSON.
 */
public class MediaObject {
    private final String path;
    private boolean clearImageDefaultAnimation;
    private AspectRatioFitMode fitMode;
    private int backgroundFilterType;
    private float backgroundFilterValue;
    private boolean backgroundVisible;
    private float speed = 1f;
    private float trimStart;
    private float trimEnd = -1f;
    private float timelineStart;
    private float timelineEnd = -1f;
    private int angle;

    /** Throws for an empty path or a file that does not exist. */
    public MediaObject(String path) throws InvalidArgumentException {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            throw new InvalidArgumentException("media file not found: " + path);
        }
        this.path = path;
    }

    public void setClearImageDefaultAnimation(boolean clear) {
        this.clearImageDefaultAnimation = clear;
    }

    public void setAspectRatioFitMode(AspectRatioFitMode mode) {
        this.fitMode = mode;
    }

    /** The filter of the background drawn behind the media (the editor passes a blur) and its strength. */
    public void setBackgroundFilterType(int type, float value) {
        this.backgroundFilterType = type;
        this.backgroundFilterValue = value;
    }

    public void setBackgroundVisiable(boolean visible) {
        this.backgroundVisible = visible;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** The trim in the file, in seconds. */
    public void setTimeRange(float start, float end) {
        this.trimStart = start;
        this.trimEnd = end;
    }

    /** The span on the timeline, in seconds; when set it fixes the media's duration. */
    public void setTimelineRange(float start, float end) {
        this.timelineStart = start;
        this.timelineEnd = end;
    }

    /** Degrees, clockwise. */
    public void setAngle(int angle) {
        this.angle = angle;
    }

    /**
     * Seconds this media lasts on the timeline: its timeline range when one is set, otherwise its trim divided by its
     * speed, otherwise 0.
     */
    public float getDuration() {
        if (timelineEnd > timelineStart) {
            return timelineEnd - timelineStart;
        }
        if (trimEnd > trimStart && speed > 0) {
            return (trimEnd - trimStart) / speed;
        }
        return 0f;
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject().put("path", path).put("speed", speed).put("angle", angle)
                    .put("trimStart", trimStart).put("trimEnd", trimEnd)
                    .put("timelineStart", timelineStart).put("timelineEnd", timelineEnd)
                    .put("duration", getDuration())
                    .put("fitMode", fitMode == null ? null : fitMode.name())
                    .put("backgroundFilterType", backgroundFilterType).put("backgroundFilterValue", backgroundFilterValue)
                    .put("backgroundVisible", backgroundVisible)
                    .put("clearImageDefaultAnimation", clearImageDefaultAnimation);
            return json.toString();
        } catch (JSONException e) {
            return path;
        }
    }
}
