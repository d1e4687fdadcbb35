/*
 * Holds a caption animation's type and its in and out durations, with its row id, and carries them
 * between components as a Parcelable. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them: id, type, in, out. Any added field must go in the same place in both.
 */
package com.pelnemex.wxeditsdk.room.bean.caption;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * info: 字幕动画 (a row of caption_animation_table; caption_table also embeds these columns)
 */
public class CaptionAnimationModel implements Parcelable {

    public long captionAnimationId;
    public int animationType;
    public float inDuration;
    public float outDuration;

    public CaptionAnimationModel() {
    }

    /**
     * Leaves the id at 0.
     */
    public CaptionAnimationModel(int animationType, float inDuration, float outDuration) {
        this.animationType = animationType;
        this.inDuration = inDuration;
        this.outDuration = outDuration;
    }

    /**
     * The read order must match writeToParcel exactly. A Parcel holds no field names, so a
     * mismatch shifts every later value.
     */
    protected CaptionAnimationModel(Parcel in) {
        this.captionAnimationId = in.readLong();
        this.animationType = in.readInt();
        this.inDuration = in.readFloat();
        this.outDuration = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.captionAnimationId);
        dest.writeInt(this.animationType);
        dest.writeFloat(this.inDuration);
        dest.writeFloat(this.outDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CaptionAnimationModel> CREATOR = new Parcelable.Creator<CaptionAnimationModel>() {
        @Override
        public CaptionAnimationModel createFromParcel(Parcel source) {
            return new CaptionAnimationModel(source);
        }

        @Override
        public CaptionAnimationModel[] newArray(int size) {
            return new CaptionAnimationModel[size];
        }
    };
}
