/*
 * Holds a caption board's colour and width, with its row id, and carries them between components
 * as a Parcelable. Reading and writing use the same field order (id, colour, width), which both
 * methods must keep in step.
 */
package com.pelnemex.wxeditsdk.room.bean.caption;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * info: 字幕背景边框 (a row of caption_board_table; caption_table also embeds these columns)
 */
public class CaptionBoardModel implements Parcelable {

    public long captionBoardId;
    public int color;
    public float boardWidth;

    public CaptionBoardModel() {
    }

    /**
     * Leaves the id at 0.
     */
    public CaptionBoardModel(int color, float boardWidth) {
        this.color = color;
        this.boardWidth = boardWidth;
    }

    /**
     * Must read in writeToParcel's order. An int read where a float was written yields the wrong
     * value without any error.
     */
    protected CaptionBoardModel(Parcel in) {
        this.captionBoardId = in.readLong();
        this.color = in.readInt();
        this.boardWidth = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.captionBoardId);
        dest.writeInt(this.color);
        dest.writeFloat(this.boardWidth);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CaptionBoardModel> CREATOR = new Parcelable.Creator<CaptionBoardModel>() {
        @Override
        public CaptionBoardModel createFromParcel(Parcel source) {
            return new CaptionBoardModel(source);
        }

        @Override
        public CaptionBoardModel[] newArray(int size) {
            return new CaptionBoardModel[size];
        }
    };
}
