// Stand-in for com.veuisdk.model.StyleInfo of the VEUISDK editing UI (not served by any registry): the style of a
// caption frame, filled by the editor's StyleInfoLoader and handed to CaptionObject.setFrameArray.
package com.veuisdk.model;

import android.graphics.RectF;

public class StyleInfo {
    /** Frame type. */
    public int type;
    /** Where the caption stands on the video, normalised (0..1). */
    public RectF mShowRectF = new RectF();
    /** Whether the frame picture is stretched. */
    public boolean lashen;
    /** Whether the frame picture is drawn once rather than tiled. */
    public boolean onlyone;
    /** Display factor of the frame. */
    public float disf = 1f;
    private RectF textRectF = new RectF();
    private RectF ninePitch = new RectF();

    /** The SDK's flags (a caption style, a built-in one) are accepted; the stand-in has no other kind. */
    public StyleInfo(boolean isCaption, boolean isBuiltIn) {
    }

    /** Where the text stands within the frame, normalised. */
    public RectF getTextRectF() {
        return textRectF;
    }

    /** The stretchable middle of the frame picture, normalised. */
    public RectF getNinePitch() {
        return ninePitch;
    }
}
