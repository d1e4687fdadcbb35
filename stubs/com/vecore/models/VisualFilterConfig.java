// Stand-in for com.vecore.models.VisualFilterConfig of the VECore video SDK (not served by any registry).
package com.vecore.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One filter layer of a scene: either a built-in filter by id (the editor uses the id of its colour adjustment) or a
 * lookup-table filter by file path, with the six colour adjustments. Nothing is rendered; toString() describes it.
 */
public class VisualFilterConfig {
    private final int id;
    private final String filterFilePath;
    private float brightness = 0f;
    private float contrast = 1f;
    private float saturation = 1f;
    private float sharpen = 0f;
    private float whiteBalance = 0f;
    private float exposure = 0f;

    public VisualFilterConfig(int id) {
        this.id = id;
        this.filterFilePath = null;
    }

    public VisualFilterConfig(String lookupFilePath) {
        this.id = -1;
        this.filterFilePath = lookupFilePath;
    }

    /** The lookup file; null for a filter made from an id. */
    public String getFilterFilePath() {
        return filterFilePath;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setSharpen(float sharpen) {
        this.sharpen = sharpen;
    }

    public void setWhiteBalance(float whiteBalance) {
        this.whiteBalance = whiteBalance;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("id", id).put("filterFilePath", filterFilePath)
                    .put("brightness", brightness).put("contrast", contrast).put("saturation", saturation)
                    .put("sharpen", sharpen).put("whiteBalance", whiteBalance).put("exposure", exposure).toString();
        } catch (JSONException e) {
            return String.valueOf(filterFilePath);
        }
    }
}
