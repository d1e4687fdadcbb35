// Stand-in for com.vecore.models.Transition of the VECore video SDK (not served by any registry).
package com.vecore.models;

import org.json.JSONException;
import org.json.JSONObject;

/** The transition that leads out of a scene into the next; kept as given, described by toString() as JSON. */
public class Transition {
    private final TransitionType type;
    private final String grayAlphaPath;
    private float duration = 1f;
    private String tag;

    public Transition(TransitionType type) {
        this(type, null);
    }

    /** grayAlphaPath is the mask picture of a mask transition; null for the built-in types. */
    public Transition(TransitionType type, String grayAlphaPath) {
        this.type = type == null ? TransitionType.TRANSITION_NULL : type;
        this.grayAlphaPath = grayAlphaPath;
    }

    public TransitionType getType() {
        return type;
    }

    public String getGrayAlphaPath() {
        return grayAlphaPath;
    }

    /** Seconds. */
    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("type", type.name()).put("grayAlphaPath", grayAlphaPath)
                    .put("duration", duration).put("tag", tag).toString();
        } catch (JSONException e) {
            return type.name();
        }
    }
}
