// Stand-in for com.vecore.models.caption.CaptionAnimation of the VECore video SDK (not served by any registry).
package com.vecore.models.caption;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/** How a caption comes in and goes out: a move from or to a point (normalised video coordinates), or a fade. */
public class CaptionAnimation implements Parcelable {

    public enum CaptionAnimationType {
        MO_ANIMATION_TYPE_MOVE,
        MO_ANIMATION_TYPE_FADE
    }

    private final CaptionAnimationType type;
    private PointF moveInStart;
    private float inDuration;
    private PointF moveOutEnd;
    private float outDuration;
    private boolean fade;

    public CaptionAnimation(CaptionAnimationType type) {
        this.type = type;
    }

    /** The caption moves in from start over inDuration seconds and out to end (null: it stays) over outDuration. */
    public void setMove(PointF start, float inDuration, PointF end, float outDuration) {
        this.moveInStart = start;
        this.inDuration = inDuration;
        this.moveOutEnd = end;
        this.outDuration = outDuration;
    }

    /** Seconds of fade-in and fade-out. */
    public void setFadeInOut(boolean fade, float inDuration, float outDuration) {
        this.fade = fade;
        this.inDuration = inDuration;
        this.outDuration = outDuration;
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject().put("type", type.name()).put("inDuration", inDuration)
                    .put("outDuration", outDuration).put("fade", fade);
            if (moveInStart != null) {
                json.put("moveInStartX", moveInStart.x).put("moveInStartY", moveInStart.y);
            }
            if (moveOutEnd != null) {
                json.put("moveOutEndX", moveOutEnd.x).put("moveOutEndY", moveOutEnd.y);
            }
            return json.toString();
        } catch (JSONException e) {
            return type.name();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeParcelable(moveInStart, flags);
        dest.writeFloat(inDuration);
        dest.writeParcelable(moveOutEnd, flags);
        dest.writeFloat(outDuration);
        dest.writeByte((byte) (fade ? 1 : 0));
    }

    protected CaptionAnimation(Parcel in) {
        type = CaptionAnimationType.values()[in.readInt()];
        moveInStart = in.readParcelable(PointF.class.getClassLoader());
        inDuration = in.readFloat();
        moveOutEnd = in.readParcelable(PointF.class.getClassLoader());
        outDuration = in.readFloat();
        fade = in.readByte() != 0;
    }

    public static final Creator<CaptionAnimation> CREATOR = new Creator<CaptionAnimation>() {
        @Override
        public CaptionAnimation createFromParcel(Parcel in) {
            return new CaptionAnimation(in);
        }

        @Override
        public CaptionAnimation[] newArray(int size) {
            return new CaptionAnimation[size];
        }
    };
}
