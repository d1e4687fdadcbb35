// Stand-in for com.vecore.models.caption.CaptionObject of the VECore video SDK (not served by any registry).
package com.vecore.models.caption;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.vecore.VirtualVideo;
import com.vecore.VirtualVideoView;
import com.vecore.exception.InvalidArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A text caption over the video. Its place is kept in normalised video coordinates (0..1): the frame given by
 * setFrameArray sets its centre and base size, offSetCenter moves the centre, offSetScale scales it and rotateCaption
 * sets its angle (degrees). getListPoint gives its four corners in the pixels of the bound preview view, in the order
 * top-left, bottom-left, top-right, bottom-right. Nothing is drawn; toString() describes it as JSON.
 */
public class CaptionObject implements Parcelable {
    private String text = "";
    private int textColor = Color.WHITE;
    private int shadowColor = Color.TRANSPARENT;
    private float strokeWidth;
    private int alignment = 1;
    private String fontPath;
    private int frameType;
    private String framePath;
    private float centerX = 0.5f;
    private float centerY = 0.5f;
    private float baseWidth = 0.5f;
    private float baseHeight = 0.2f;
    private float scale = 1f;
    private float angle;
    private float timelineStart;
    private float timelineEnd;
    private CaptionAnimation imageAnim;
    private CaptionAnimation textAnim;
    private boolean editing;
    private VirtualVideoView view;

    public CaptionObject() {
    }

    /** A copy of the caption's content and place; the copy is bound to no video or view. */
    public CaptionObject(CaptionObject other) {
        text = other.text;
        textColor = other.textColor;
        shadowColor = other.shadowColor;
        strokeWidth = other.strokeWidth;
        alignment = other.alignment;
        fontPath = other.fontPath;
        frameType = other.frameType;
        framePath = other.framePath;
        centerX = other.centerX;
        centerY = other.centerY;
        baseWidth = other.baseWidth;
        baseHeight = other.baseHeight;
        scale = other.scale;
        angle = other.angle;
        timelineStart = other.timelineStart;
        timelineEnd = other.timelineEnd;
        imageAnim = other.imageAnim;
        textAnim = other.textAnim;
    }

    /** Binds the caption to the video and the preview view it is shown on; both are required. */
    public void setVirtualVideo(VirtualVideo virtualVideo, VirtualVideoView view) throws InvalidArgumentException {
        if (virtualVideo == null || view == null) {
            throw new InvalidArgumentException("a caption needs a virtual video and a view");
        }
        this.view = view;
    }

    /**
     * The caption's frame: type, its rect on the video (normalised), the text's rect within it, the frame picture and
     * how it is stretched (stretch, nine-patch rect, only one copy, display factor). Nothing is drawn: the type, the
     * picture and the rect's place and size are kept.
     */
    public void setFrameArray(int type, RectF showRect, RectF textRect, String framePath, boolean stretch,
                              RectF ninePitch, boolean onlyOne, float disf) {
        this.frameType = type;
        if (showRect != null) {
            centerX = showRect.centerX();
            centerY = showRect.centerY();
            baseWidth = showRect.width();
            baseHeight = showRect.height();
        }
        this.framePath = framePath;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /** The colour of the text's outline. */
    public void setShadowColor(int color) {
        this.shadowColor = color;
    }

    public void setTextStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    /** 0 left, 1 centre, 2 right. */
    public void setTextAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setFontByFilePath(String path) {
        this.fontPath = path;
    }

    public void editCaptionMode() {
        editing = true;
    }

    public void quitEditCaptionMode(boolean refresh) {
        editing = false;
        if (refresh && view != null) {
            view.refresh();
        }
    }

    public boolean isEditing() {
        return editing;
    }

    /** Takes the caption off its preview view; setVirtualVideo binds it again. */
    public void removeCaption() {
        if (view != null) {
            view.refresh();
        }
        view = null;
    }

    /** Sets the angle, in degrees. */
    public void rotateCaption(float angle) {
        this.angle = angle;
    }

    public float getRotateCaption() {
        return angle;
    }

    /** Scales by 1 + value: 0.5 makes it half as large again. */
    public void offSetScale(float value) {
        scale = scale * (1f + value);
    }

    public float getScale() {
        return scale;
    }

    /** Moves the centre by fractions of the video size, keeping it on the video. */
    public void offSetCenter(float dx, float dy) {
        centerX = Math.max(0f, Math.min(1f, centerX + dx));
        centerY = Math.max(0f, Math.min(1f, centerY + dy));
    }

    /** The caption's rect on the video, normalised, before rotation. */
    public RectF getCaptionDisplayRectF() {
        float halfWidth = baseWidth * scale / 2f;
        float halfHeight = baseHeight * scale / 2f;
        return new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }

    /** The rotated corners in view pixels (top-left, bottom-left, top-right, bottom-right); null while unbound. */
    public List<PointF> getListPoint() {
        if (view == null) {
            return null;
        }
        int width = view.getVideoWidth();
        int height = view.getVideoHeight();
        RectF rect = getCaptionDisplayRectF();
        float cx = centerX * width;
        float cy = centerY * height;
        double radians = Math.toRadians(angle);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float[][] corners = {{rect.left, rect.top}, {rect.left, rect.bottom}, {rect.right, rect.top}, {rect.right, rect.bottom}};
        List<PointF> points = new ArrayList<>();
        for (float[] corner : corners) {
            float x = corner[0] * width - cx;
            float y = corner[1] * height - cy;
            points.add(new PointF(cx + x * cos - y * sin, cy + x * sin + y * cos));
        }
        return points;
    }

    /** Seconds on the timeline. */
    public void setTimelineRange(float start, float end) {
        this.timelineStart = start;
        this.timelineEnd = end;
    }

    public float getTimelineStart() {
        return timelineStart;
    }

    public float getTimelineEnd() {
        return timelineEnd;
    }

    public void setImageAnim(CaptionAnimation animation) {
        this.imageAnim = animation;
    }

    public void setTextAnim(CaptionAnimation animation) {
        this.textAnim = animation;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("text", text).put("textColor", textColor).put("shadowColor", shadowColor)
                    .put("strokeWidth", strokeWidth).put("alignment", alignment).put("fontPath", fontPath)
                    .put("frameType", frameType).put("framePath", framePath)
                    .put("centerX", centerX).put("centerY", centerY).put("scale", scale).put("angle", angle)
                    .put("width", baseWidth * scale).put("height", baseHeight * scale)
                    .put("timelineStart", timelineStart).put("timelineEnd", timelineEnd)
                    .put("imageAnim", imageAnim == null ? null : new JSONObject(imageAnim.toString()))
                    .put("textAnim", textAnim == null ? null : new JSONObject(textAnim.toString())).toString();
        } catch (JSONException e) {
            return text;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(textColor);
        dest.writeInt(shadowColor);
        dest.writeFloat(strokeWidth);
        dest.writeInt(alignment);
        dest.writeString(fontPath);
        dest.writeInt(frameType);
        dest.writeString(framePath);
        dest.writeFloat(centerX);
        dest.writeFloat(centerY);
        dest.writeFloat(baseWidth);
        dest.writeFloat(baseHeight);
        dest.writeFloat(scale);
        dest.writeFloat(angle);
        dest.writeFloat(timelineStart);
        dest.writeFloat(timelineEnd);
        dest.writeParcelable(imageAnim, flags);
        dest.writeParcelable(textAnim, flags);
    }

    protected CaptionObject(Parcel in) {
        ClassLoader loader = CaptionObject.class.getClassLoader();
        text = in.readString();
        textColor = in.readInt();
        shadowColor = in.readInt();
        strokeWidth = in.readFloat();
        alignment = in.readInt();
        fontPath = in.readString();
        frameType = in.readInt();
        framePath = in.readString();
        centerX = in.readFloat();
        centerY = in.readFloat();
        baseWidth = in.readFloat();
        baseHeight = in.readFloat();
        scale = in.readFloat();
        angle = in.readFloat();
        timelineStart = in.readFloat();
        timelineEnd = in.readFloat();
        imageAnim = in.readParcelable(loader);
        textAnim = in.readParcelable(loader);
    }

    public static final Creator<CaptionObject> CREATOR = new Creator<CaptionObject>() {
        @Override
        public CaptionObject createFromParcel(Parcel in) {
            return new CaptionObject(in);
        }

        @Override
        public CaptionObject[] newArray(int size) {
            return new CaptionObject[size];
        }
    };
}
