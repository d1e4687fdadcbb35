/*
 * Holds one set of colour adjustments for a media item (brightness, contrast, saturation,
 * sharpness, white balance, exposure) plus which adjustment is currently selected. The six values
 * move between instances through copy and between components as a Parcelable; filterConfigId and
 * the selected status take part in neither.
 */
package com.pelnemex.wxeditsdk.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaFilterConfigModel implements Parcelable {

    /**
     * Defaults are 0 for brightness, sharpness, white balance and exposure and 1 for contrast and
     * saturation; the no-argument constructor keeps these.
     */
    public float mBrightness = 0.0f;//亮度
    public float mContrast = 1.0f;//对比度
    public float mSaturation = 1.0f;//饱和度
    public float mSharpen = 0.0f;//锐度
    public float mWhite = 0.0f;//白平衡
    public float mExposure = 0.0f;//曝光
    /**
     * Not copied or parceled, so it only lives on the instance it was set on.
     */
    public int filterConfigId;
    /**
     * Starts at STATUS_BRIGHTNESS; the STATUS_ constants give each adjustment its own value from
     * 41 to 46.
     */
    private int mCurrnetSelectStatus = STATUS_BRIGHTNESS;
    public static final int STATUS_BRIGHTNESS = 41;
    public static final int STATUS_CONTRAST = 42;
    public static final int STATUS_EXPOSURE = 43;
    public static final int STATUS_SATURATION = 44;
    public static final int STATUS_SHARPEN = 45;
    public static final int STATUS_WHITE = 46;

    /**
     * Reads through the getters and copies only the six adjustment values; filterConfigId and the
     * selected status keep this object's own values.
     */
    public void copy(MediaFilterConfigModel copyConfigModel) {
        this.mBrightness = copyConfigModel.getmBrightness();
        this.mContrast = copyConfigModel.getmContrast();
        this.mSaturation = copyConfigModel.getmSaturation();
        this.mSharpen = copyConfigModel.getmSharpen();
        this.mWhite = copyConfigModel.getmWhite();
        this.mExposure = copyConfigModel.getmExposure();
    }

    public MediaFilterConfigModel() {
    }

    public float getmBrightness() {
        return mBrightness;
    }

    public float getmContrast() {
        return mContrast;
    }

    public int getmCurrnetSelectStatus() {
        return mCurrnetSelectStatus;
    }

    public float getmExposure() {
        return mExposure;
    }

    public float getmSaturation() {
        return mSaturation;
    }

    public float getmSharpen() {
        return mSharpen;
    }

    public float getmWhite() {
        return mWhite;
    }

    public void setmBrightness(float mBrightness) {
        this.mBrightness = mBrightness;
    }

    public void setmContrast(float mContrast) {
        this.mContrast = mContrast;
    }

    public void setmCurrnetSelectStatus(int mCurrnetSelectStatus) {
        this.mCurrnetSelectStatus = mCurrnetSelectStatus;
    }

    public void setmExposure(float mExposure) {
        this.mExposure = mExposure;
    }

    public void setmSaturation(float mSaturation) {
        this.mSaturation = mSaturation;
    }

    public void setmSharpen(float mSharpen) {
        this.mSharpen = mSharpen;
    }

    public void setmWhite(float mWhite) {
        this.mWhite = mWhite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.mBrightness);
        dest.writeFloat(this.mContrast);
        dest.writeFloat(this.mSaturation);
        dest.writeFloat(this.mSharpen);
        dest.writeFloat(this.mWhite);
        dest.writeFloat(this.mExposure);
    }

    /**
     * Sets all six adjustments; filterConfigId is 0 and the selection is STATUS_BRIGHTNESS.
     */
    public MediaFilterConfigModel(float mBrightness, float mContrast, float mSaturation, float mSharpen, float mWhite, float mExposure) {
        this.mBrightness = mBrightness;
        this.mContrast = mContrast;
        this.mSaturation = mSaturation;
        this.mSharpen = mSharpen;
        this.mWhite = mWhite;
        this.mExposure = mExposure;
    }

    public MediaFilterConfigModel(Parcel in) {
        // Reads in the write order of writeToParcel: brightness, contrast, saturation, sharpen,
        // white, exposure.
        this.mBrightness = in.readFloat();
        this.mContrast = in.readFloat();
        this.mSaturation = in.readFloat();
        this.mSharpen = in.readFloat();
        this.mWhite = in.readFloat();
        this.mExposure = in.readFloat();
    }

    public static final Parcelable.Creator<MediaFilterConfigModel> CREATOR = new Parcelable.Creator<MediaFilterConfigModel>() {
        @Override
        public MediaFilterConfigModel createFromParcel(Parcel source) {
            return new MediaFilterConfigModel(source);
        }

        @Override
        public MediaFilterConfigModel[] newArray(int size) {
            return new MediaFilterConfigModel[size];
        }
    };
}
