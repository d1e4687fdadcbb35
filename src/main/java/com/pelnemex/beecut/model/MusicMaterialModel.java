/*
 * Describes one music track chosen for an edit: its id, path, start and end points, duration,
 * current play position, volume, name and singer, plus the playing, selected and fade flags. The
 * copy constructor, writeToParcel and CREATOR each cover all fourteen fields. The parcel side goes
 * through one Bundle keyed by the string constants. Identity rests on the id alone, and equals and
 * hashCode ignore every other field.
 */
package com.pelnemex.beecut.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MusicMaterialModel implements Parcelable {

    /**
     * Sole basis of equals and hashCode; a null or empty id makes a model unequal to every model,
     * itself included.
     */
    private String mID;
    private String mPath;
    /**
     * The time values are kept as plain longs, and nothing in this class checks that the start
     * comes before the end or that either lies within the duration.
     */
    private long mEditVideoStartTime;//原音轨视频开始编辑的位置
    private long mMusicStartTimeMs;//音乐开始的位置

    private long mMusicEndTimeMs;//音乐结束的位置

    private long mDurationTimeMs;//音乐时长

    private long mNowPlayingTime;//音乐正在播放位置

    /**
     * Stored as given, with no range enforced here.
     */
    private int mMusicVolume;

    private String mMusicName;//音乐名字
    private String mMusicSinger;//音乐演唱者
    /**
     * These flags are parceled and copied along with the track data, so a restored or copied model
     * keeps the same playing and selected state.
     */
    private boolean mPlaying;//是否正在播放
    private boolean mSelected = false;//是否选中

    private boolean mFadeIn;//渐渐变高
    private boolean mFadeOut;//渐渐变低

    /**
     * Bundle keys shared by writeToParcel and CREATOR; a key changed on one side only makes that
     * field read back as 0, false or null.
     */
    private static final String KEY_ID = "key_id";

    private static final String KEY_PATH = "key_path";

    private static final String KEY_MUSIC_START_TIME = "key_music_start_time";

    private static final String KEY_MUSIC_END_TIME = "key_music_end_time";

    private static final String KEY_DURATION = "key_duration";

    private static final String KEY_NOW_TIME = "key_now_time";

    private static final String KEY_VOLUME = "key_volume";

    private static final String KEY_MUSIC_NAME = "key_music_name";

    private static final String KEY_MUSIC_SINGER = "key_music_singer";

    private static final String KEY_SELECTED = "key_selected";

    private static final String KEY_PLAYING = "key_playing";

    private static final String KEY_EDIT_VIDEO_START_TIME = "key_edit_video_start_time";

    private static final String KEY_FADE_IN = "key_fade_in";

    private static final String KEY_FADE_OUT = "key_fade_out";

    /**
     * Leaves mID null, so the model equals nothing until setID is called with a non-empty value.
     */
    public MusicMaterialModel(){

    }

    /**
     * Copies all fourteen fields by value; the strings are immutable, so the copy shares no
     * mutable state with its source.
     */
    public MusicMaterialModel(MusicMaterialModel model){
        this.mID = model.getID();
        this.mPath = model.getPath();
        this.mMusicStartTimeMs = model.getMusicStartTimeMs();
        this.mMusicEndTimeMs = model.getMusicEndTimeMs();
        this.mDurationTimeMs = model.getDurationTimeMs();
        this.mNowPlayingTime = model.getNowPlayingTime();
        this.mMusicVolume = model.getMusicVolume();
        this.mMusicName = model.getMusicName();
        this.mMusicSinger = model.getMusicSinger();
        this.mPlaying = model.isPlayering();
        this.mSelected = model.isSelected();
        this.mEditVideoStartTime = model.getEditVideoStartTime();
        this.mFadeIn = model.isFadeIn();
        this.mFadeOut= model.isFadeOut();
    }

    public String getID() {
        return mID;
    }

    public void setID(String ID) {
        this.mID = ID;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public long getMusicStartTimeMs() {
        return mMusicStartTimeMs;
    }

    public void setMusicStartTimeMs(long musicStartTimeMs) {
        this.mMusicStartTimeMs = musicStartTimeMs;
    }

    public long getMusicEndTimeMs() {
        return mMusicEndTimeMs;
    }

    public void setMusicEndTimeMs(long musicEndTimeMs) {
        this.mMusicEndTimeMs = musicEndTimeMs;
    }

    public long getDurationTimeMs() {
        return mDurationTimeMs;
    }

    public void setDurationTimeMs(long durationTimeMs) {
        this.mDurationTimeMs = durationTimeMs;
    }

    public long getNowPlayingTime() {
        return mNowPlayingTime;
    }

    public void setNowPlayingTime(long nowPlayingTime) {
        this.mNowPlayingTime = nowPlayingTime;
    }

    public int getMusicVolume() {
        return mMusicVolume;
    }

    public void setMusicVolume(int musicVolume) {
        this.mMusicVolume = musicVolume;
    }

    public String getMusicName() {
        return mMusicName;
    }

    public void setMusicName(String musicName) {
        this.mMusicName = musicName;
    }

    public String getMusicSinger() {
        return mMusicSinger;
    }

    public void setMusicSinger(String musicSinger) {
        this.mMusicSinger = musicSinger;
    }

    public boolean isPlayering() {
        return mPlaying;
    }

    public void setPlayering(boolean playering) {
        this.mPlaying = playering;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
    }

    public long getEditVideoStartTime() {
        return mEditVideoStartTime;
    }

    public void setEditVideoStartTime(long editVideoStartTime) {
        this.mEditVideoStartTime = editVideoStartTime;
    }

    public boolean isFadeIn() {
        return mFadeIn;
    }

    public void setFadeIn(boolean fadeIn) {
        this.mFadeIn = fadeIn;
    }

    public boolean isFadeOut() {
        return mFadeOut;
    }

    public void setFadeOut(boolean fadeOut) {
        this.mFadeOut = fadeOut;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundInfo = new Bundle();
        bundInfo.putString(KEY_ID, getID());
        bundInfo.putString(KEY_PATH, getPath());
        bundInfo.putLong(KEY_MUSIC_START_TIME, getMusicStartTimeMs());
        bundInfo.putLong(KEY_MUSIC_END_TIME, getMusicEndTimeMs());
        bundInfo.putLong(KEY_DURATION, getDurationTimeMs());
        bundInfo.putLong(KEY_NOW_TIME, getNowPlayingTime());
        bundInfo.putInt(KEY_VOLUME, getMusicVolume());
        bundInfo.putString(KEY_MUSIC_NAME, getMusicName());
        bundInfo.putString(KEY_MUSIC_SINGER, getMusicSinger());
        bundInfo.putBoolean(KEY_SELECTED, isSelected());
        bundInfo.putBoolean(KEY_PLAYING, isPlayering());
        bundInfo.putLong(KEY_EDIT_VIDEO_START_TIME, getEditVideoStartTime());
        bundInfo.putBoolean(KEY_FADE_IN, isFadeIn());
        bundInfo.putBoolean(KEY_FADE_OUT, isFadeOut());
        bundInfo.setClassLoader(MusicMaterialModel.class.getClassLoader());
        dest.writeBundle(bundInfo);
    }

    /**
     * Restores every field from the single Bundle by key; a missing key yields 0, false or null
     * rather than an error.
     */
    public static final Creator<MusicMaterialModel> CREATOR = new Creator<MusicMaterialModel>() {
        @Override
        public MusicMaterialModel createFromParcel(Parcel source) {
            MusicMaterialModel model = new MusicMaterialModel();
            Bundle bundInfo = source.readBundle();
            // The bundle holds only strings, longs, ints and booleans, all read back by their
            // keys.
            bundInfo.setClassLoader(MusicMaterialModel.class.getClassLoader());
            model.setID(bundInfo.getString(KEY_ID));
            model.setPath(bundInfo.getString(KEY_PATH));
            model.setMusicStartTimeMs(bundInfo.getLong(KEY_MUSIC_START_TIME));
            model.setMusicEndTimeMs(bundInfo.getLong(KEY_MUSIC_END_TIME));
            model.setDurationTimeMs(bundInfo.getLong(KEY_DURATION));
            model.setNowPlayingTime(bundInfo.getLong(KEY_NOW_TIME));
            model.setMusicVolume(bundInfo.getInt(KEY_VOLUME));
            model.setMusicName(bundInfo.getString(KEY_MUSIC_NAME));
            model.setMusicSinger(bundInfo.getString(KEY_MUSIC_SINGER));
            model.setSelected(bundInfo.getBoolean(KEY_SELECTED));
            model.setPlayering(bundInfo.getBoolean(KEY_PLAYING));
            model.setEditVideoStartTime(bundInfo.getLong(KEY_EDIT_VIDEO_START_TIME));
            model.setFadeIn(bundInfo.getBoolean(KEY_FADE_IN));
            model.setFadeOut(bundInfo.getBoolean(KEY_FADE_OUT));
            return model;
        }

        @Override
        public MusicMaterialModel[] newArray(int size) {
            return new MusicMaterialModel[size];
        }
    };

    @Override
    public String toString() {
        return "MusicMaterialModel{" +
                "mID='" + mID + '\'' +
                ", mPath='" + mPath + '\'' +
                ", mMusicStartTimeMs=" + mMusicStartTimeMs +
                ", mMusicEndTimeMs=" + mMusicEndTimeMs +
                ", mDurationTimeMs=" + mDurationTimeMs +
                ", mNowPlayingTime=" + mNowPlayingTime +
                ", mMusicVolume=" + mMusicVolume +
                ", mMusicName='" + mMusicName + '\'' +
                ", mMusicSinger='" + mMusicSinger + '\'' +
                ", mPlaying=" + mPlaying +
                ", mSelected=" + mSelected +
                '}';
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof MusicMaterialModel) {
            MusicMaterialModel model = (MusicMaterialModel) object;
            if (TextUtils.isEmpty(this.mID) || TextUtils.isEmpty(model.getID())) {
                return false;
            } else if (this.mID.equals(model.getID())) {
                return true;
            }
        } else {
            return false;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return TextUtils.isEmpty(mID) ? super.hashCode() : mID.hashCode();
    }
}
