/*
 * Turns a caption style's json into the fields of a StyleInfo and sets its show rectangle as a
 * fraction of the preview video, centred on the caption project's centre point. The video size is
 * static state shared by every load. updateVideoSize must run before load for the fraction to use
 * the real size; otherwise the 640x360 defaults apply. load reads leniently, so bad json, missing
 * keys, or rects that are not four numbers fall back on defaults instead of throwing.
 */
package com.pelnemex.editor.style;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pelnemex.wxeditsdk.room.bean.CaptionProject;
import com.veuisdk.model.StyleInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the caption style (assets caption_config/config.json) into a StyleInfo and places it at the caption's centre.
 * The style gives the frame's size in pixels of the preview video, whose size the player reports through
 * updateVideoSize once it is prepared; the frame is then kept as a fraction of that video.
 */
public class StyleInfoLoader {
    private static final int DEFAULT_VIDEO_WIDTH = 640;
    private static final int DEFAULT_VIDEO_HEIGHT = 360;
    private static final float DEFAULT_FRAME_WIDTH = 320f;
    private static final float DEFAULT_FRAME_HEIGHT = 72f;
    /**
     * Shared by all loads, and kept at the default until updateVideoSize receives a positive size.
     */
    private static int videoWidth = DEFAULT_VIDEO_WIDTH;
    private static int videoHeight = DEFAULT_VIDEO_HEIGHT;

    /** The preview video's size in pixels; sizes of 0 or less (a view not laid out yet) are ignored. */
    public static void updateVideoSize(int width, int height) {
        if (width > 0 && height > 0) {
            videoWidth = width;
            videoHeight = height;
        }
    }

    /**
     * Fills info from the style json (its defaults where the json is empty or a key is missing) with the frame centred
     * on the project's centre point. The frame's base size comes from the style alone: the project's scale is applied
     * to the caption afterwards. styleDir is the folder of the style's frame pictures; null for the built-in style.
     */
    public static void load(String json, String styleDir, StyleInfo info, CaptionProject project) {
        JSONObject style;
        try {
            style = new JSONObject(json);
        } catch (JSONException e) {
            // Unparsable json becomes an empty object, so every opt call below returns its
            // default.
            style = new JSONObject();
        }
        info.type = style.optInt("type", 0);
        info.lashen = style.optBoolean("lashen", true);
        info.onlyone = style.optBoolean("onlyone", true);
        info.disf = (float) style.optDouble("disf", 1.0);
        readRect(style.optJSONArray("textRect"), info.getTextRectF(), new RectF(0f, 0f, 1f, 1f));
        readRect(style.optJSONArray("ninePitch"), info.getNinePitch(), new RectF(0f, 0f, 1f, 1f));

        // Turns the pixel size into a fraction of the video, capped at 1. With the defaults, 320 /
        // 640 = 0.5 wide and 72 / 360 = 0.2 high.
        float width = Math.min(1f, (float) style.optDouble("width", DEFAULT_FRAME_WIDTH) / videoWidth);
        float height = Math.min(1f, (float) style.optDouble("height", DEFAULT_FRAME_HEIGHT) / videoHeight);
        // A missing project or centre point puts the frame at the middle of the video.
        PointF center = project == null ? null : project.getCenterPointF();
        if (center == null) {
            center = new PointF(0.5f, 0.5f);
        }
        // Example: centre (0.5, 0.5) and size 0.5 x 0.2 give left 0.25, top 0.4, right 0.75 and
        // bottom 0.6.
        info.mShowRectF.set(center.x - width / 2f, center.y - height / 2f, center.x + width / 2f, center.y + height / 2f);
    }

    private static void readRect(JSONArray values, RectF target, RectF fallback) {
        // Anything other than exactly four values (absent, fewer or more) takes the fallback,
        // which here is the whole unit rect. Within a four-long array, an entry that is not a
        // number becomes NaN through optDouble.
        if (values == null || values.length() != 4) {
            target.set(fallback);
            return;
        }
        target.set((float) values.optDouble(0), (float) values.optDouble(1), (float) values.optDouble(2), (float) values.optDouble(3));
    }
}
