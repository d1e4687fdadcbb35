/*
 * Holds one text caption placed on a project's video, with its text, font, colour, timing,
 * transform, size, alignment, an optional board and an animation. A random UUID decides equality
 * and hashing, and it survives both copy and parceling. The centre point is kept as text and
 * converted to and from a PointF by getCenterPointF and setCenterPointF.
 */
package com.pelnemex.wxeditsdk.room.bean;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnemex.wxeditsdk.room.bean.caption.CaptionAnimationModel;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionBoardModel;

import java.util.UUID;

/**
 * info: 字幕配置
 */
public class CaptionProject implements Parcelable {

    public long id;
    public long projectId;
    public String fontStyle;
    public int textColor;
    public long duration;
    public long videoStartTime;
    public float scale = 1.0f;
    public float rotate;
    public String text;
    public float width;
    public float height;
    //中心点
    private String centerPoint = "0.5f" + SPLIT_INDEX + "0.5f";
    private static final String SPLIT_INDEX = "_";

    /**
     * Identity key for equals and hashCode.
     */
    public String randomUUID;
    public int textAlignment = 1;
    public CaptionBoardModel captionBoard;//背景边框
    public CaptionAnimationModel animation;

    /**
     * Copies every field, including randomUUID, so afterwards the two captions compare equal;
     * captionBoard and animation are shared by reference, not duplicated.
     */
    public void copy(CaptionProject captionProject) {
        this.id = captionProject.id;
        this.projectId = captionProject.projectId;
        this.fontStyle = captionProject.fontStyle;
        this.textColor = captionProject.textColor;
        this.duration = captionProject.duration;
        this.videoStartTime = captionProject.videoStartTime;
        this.scale = captionProject.scale;
        this.rotate = captionProject.rotate;
        this.text = captionProject.text;
        this.width = captionProject.width;
        this.height = captionProject.height;
        this.centerPoint = captionProject.centerPoint;
        this.randomUUID = captionProject.randomUUID;
        this.textAlignment = captionProject.textAlignment;
        this.captionBoard = captionProject.captionBoard;
        this.animation = captionProject.animation;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two captions are equal only when this one has a non-empty randomUUID that equals the
        // other's; with no UUID, false is returned.
        if (obj instanceof CaptionProject) {
            CaptionProject tmp = (CaptionProject) obj;
            if (!TextUtils.isEmpty(randomUUID)) {
                return randomUUID.equals(tmp.randomUUID);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: captions with the same UUID share a hash, and a caption without one
        // falls back to the identity hash.
        return TextUtils.isEmpty(randomUUID) ? super.hashCode() : randomUUID.hashCode();
    }

    public String getCenterPoint() {
        return centerPoint;
    }

    public PointF getCenterPointF() {
        // Returns null only for a null or empty string; otherwise a PointF always comes back.
        if (TextUtils.isEmpty(centerPoint)) {
            return null;
        }
        PointF pointF = new PointF();
        // For "0.25_0.75", points is ["0.25","0.75"] and the result is (0.25, 0.75); with fewer
        // than two parts the point stays (0, 0).
        String[] points = centerPoint.split(SPLIT_INDEX);
        if (points != null && points.length > 1) {
            // A part that is not a number is only logged; a coordinate parsed before it is kept
            // and the rest stay 0.
            try {
                pointF.x = Float.valueOf(points[0]);
                pointF.y = Float.valueOf(points[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pointF;
    }

    public void setCenterPoint(String centerPoint) {
        this.centerPoint = centerPoint;
    }

    public void setCenterPointF(PointF pointF) {
        // Writes the form read by getCenterPointF, so (0.25, 0.75) becomes "0.25_0.75".
        this.centerPoint = pointF.x + SPLIT_INDEX + pointF.y;
    }

    public CaptionProject() {
        // Each caption built this way gets a fresh UUID, so two new captions do not compare equal.
        this.randomUUID = UUID.randomUUID().toString();
    }




    /**
     * Takes randomUUID as given, so passing null or an empty string makes this caption equal to no
     * other.
     */
    public CaptionProject(long id, long projectId, String fontStyle, int textColor, long duration, long videoStartTime, float scale, float rotate, String text, float width, float height, String centerPoint, String randomUUID, int textAlignment, CaptionBoardModel captionBoard, CaptionAnimationModel animation) {
        this.id = id;
        this.projectId = projectId;
        this.fontStyle = fontStyle;
        this.textColor = textColor;
        this.duration = duration;
        this.videoStartTime = videoStartTime;
        this.scale = scale;
        this.rotate = rotate;
        this.text = text;
        this.width = width;
        this.height = height;
        this.centerPoint = centerPoint;
        this.randomUUID = randomUUID;
        this.textAlignment = textAlignment;
        this.captionBoard = captionBoard;
        this.animation = animation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, since a Parcel is read
        // back in write order.
        dest.writeLong(this.id);
        dest.writeLong(this.projectId);
        dest.writeString(this.fontStyle);
        dest.writeInt(this.textColor);
        dest.writeLong(this.duration);
        dest.writeLong(this.videoStartTime);
        dest.writeFloat(this.scale);
        dest.writeFloat(this.rotate);
        dest.writeString(this.text);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        dest.writeString(this.centerPoint);
        dest.writeString(this.randomUUID);
        dest.writeInt(this.textAlignment);
        dest.writeParcelable(this.captionBoard, flags);
        dest.writeParcelable(this.animation, flags);
    }

    protected CaptionProject(Parcel in) {
        this.id = in.readLong();
        this.projectId = in.readLong();
        this.fontStyle = in.readString();
        this.textColor = in.readInt();
        this.duration = in.readLong();
        this.videoStartTime = in.readLong();
        this.scale = in.readFloat();
        this.rotate = in.readFloat();
        this.text = in.readString();
        this.width = in.readFloat();
        this.height = in.readFloat();
        this.centerPoint = in.readString();
        // The UUID is restored rather than regenerated, so an unparceled caption still equals its
        // source.
        this.randomUUID = in.readString();
        this.textAlignment = in.readInt();
        this.captionBoard = in.readParcelable(CaptionBoardModel.class.getClassLoader());
        this.animation = in.readParcelable(CaptionAnimationModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<CaptionProject> CREATOR = new Parcelable.Creator<CaptionProject>() {
        @Override
        public CaptionProject createFromParcel(Parcel source) {
            return new CaptionProject(source);
        }

        @Override
        public CaptionProject[] newArray(int size) {
            return new CaptionProject[size];
        }
    };
}
