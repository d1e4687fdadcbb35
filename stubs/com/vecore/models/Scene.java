// Stand-in for com.vecore.models.Scene of the VECore video SDK (not served by any registry).
package com.vecore.models;

import com.vecore.exception.InvalidArgumentException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One scene of the timeline: its media, its filter layers and the transition into the next scene. */
public class Scene {
    private final List<MediaObject> media = new ArrayList<>();
    private List<VisualFilterConfig> filters = new ArrayList<>();
    private PermutationMode permutationMode = PermutationMode.LINEAR_MODE;
    private Transition transition;

    public void setPermutationMode(PermutationMode mode) {
        this.permutationMode = mode;
    }

    public void addMedia(MediaObject mediaObject) {
        media.add(mediaObject);
    }

    /** Replaces the filter layers; a null list or a null layer is refused. */
    public void changeFilterList(List<VisualFilterConfig> filterList) throws InvalidArgumentException {
        if (filterList == null || filterList.contains(null)) {
            throw new InvalidArgumentException("filter list or filter is null");
        }
        this.filters = new ArrayList<>(filterList);
    }

    public List<VisualFilterConfig> getFilterList() {
        return filters;
    }

    public void setTransition(Transition transition) {
        this.transition = transition;
    }

    public Transition getTransition() {
        return transition;
    }

    /** Seconds: the media laid one after another. */
    public float getDuration() {
        float duration = 0f;
        for (MediaObject object : media) {
            duration += object.getDuration();
        }
        return duration;
    }

    @Override
    public String toString() {
        try {
            JSONArray mediaJson = new JSONArray();
            for (MediaObject object : media) {
                mediaJson.put(new JSONObject(object.toString()));
            }
            JSONArray filterJson = new JSONArray();
            for (VisualFilterConfig config : filters) {
                filterJson.put(new JSONObject(config.toString()));
            }
            return new JSONObject().put("permutationMode", permutationMode.name()).put("duration", getDuration())
                    .put("media", mediaJson).put("filters", filterJson)
                    .put("transition", transition == null ? null : new JSONObject(transition.toString())).toString();
        } catch (JSONException e) {
            return "scene";
        }
    }
}
