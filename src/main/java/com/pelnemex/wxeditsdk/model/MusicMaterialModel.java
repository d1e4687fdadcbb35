/*
 * Holds one music track for an edit: its source and id, the trimmed span used, its full length,
 * playback and display state, fades, speed and an edit start time. It is Parcelable through one
 * Bundle that writeToParcel fills through the getters and CREATOR reads back by the same keys. A
 * copy constructor duplicates it, and equals and hashCode rest on the id alone.
 */
package com.pelnemex.wxeditsdk.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MusicMaterialModel implements Parcelable {
    public MusicMaterialModel() {
    }

    /**
     * Sole identity of the model: equals and hashCode look at nothing else, so two entries for the
     * same path with different ids are unequal.
     */
    private String id;//音乐唯一标识
    private String path;//音乐路径
    /**
     * musicStartTime and musicEndTime bound the trimmed span. Nothing in this class checks that
     * the end follows the start or lies within durationTime.
     */
    private long musicStartTime; //音乐裁剪开始时间
    private long musicEndTime;  //音乐裁剪结束时间
    private long durationTime;//音频时长

    private long nowPlayingTime;//当前播放位置
    private int volume;//音量
    private String musicName;//音乐名称
    private String musicSinger;//音乐歌手

    private boolean playing;//正在播放
    private boolean selected = false;

    public long getEditVideoStartTime() {
        return editVideoStartTime;
    }

    public void setEditVideoStartTime(long editVideoStartTime) {
        this.editVideoStartTime = editVideoStartTime;
    }

    private long editVideoStartTime;

    public boolean isFadeIn() {
        return fadeIn;
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public boolean isFadeOut() {
        return fadeOut;
    }

    public void setFadeOut(boolean fadeOut) {
        this.fadeOut = fadeOut;
    }

    /**
     * fadeIn and fadeOut are only stored, parcelled and copied; no method here applies them.
     */
    private boolean fadeIn;//淡入
    private boolean fadeOut;//淡出

    /**
     * Starts at 1 for new objects. No method in this class applies it to the times, unlike
     * MaterialInfoModel.getSpeedAdjustedDuration.
     */
    private float speed = 1.f; //时间变速因子（默认1.0）
    private long originDuration;//clip媒体原始时长

    /**
     * Starts from the no-arg constructor and overwrites every field from the Bundle, so the
     * defaults of speed and selected never survive unparcelling.
     */
    public static final Creator<MusicMaterialModel> CREATOR = new Creator<MusicMaterialModel>() {
        @Override
        public MusicMaterialModel createFromParcel(Parcel in) {

            MusicMaterialModel model = new MusicMaterialModel();
            Bundle bundle = in.readBundle();
            // Set before the first get, because the Bundle unparcels its map on first access using
            // this loader.
            bundle.setClassLoader(MusicMaterialModel.class.getClassLoader());
            // Each key is read with the type writeToParcel used. A key missing from the Bundle
            // reads as null, 0 or false, which for speed means 0 rather than 1.
            model.setId(bundle.getString(KEY_ID));
            model.setPath(bundle.getString(KEY_PATH));
            model.setMusicStartTime(bundle.getLong(KEY_MUSIC_START_TIME));
            model.setMusicEndTime(bundle.getLong(KEY_MUSIC_END_TIME));
            model.setDurationTime(bundle.getLong(KEY_DURATION));
            model.setNowPlayingTime(bundle.getLong(KEY_NOW_TIME));
            model.setVolume(bundle.getInt(KEY_VOLUME));
            model.setMusicName(bundle.getString(KEY_MUSIC_NAME));
            model.setMusicSinger(bundle.getString(KEY_MUSIC_SINGER));
            model.setSelected(bundle.getBoolean(KEY_SELECTED));
            model.setPlaying(bundle.getBoolean(KEY_PLAYING));
            model.setEditVideoStartTime(bundle.getLong(KEY_EDIT_VIDEO_START_TIME));
            model.setFadeIn(bundle.getBoolean(KEY_FADE_IN));
            model.setFadeOut(bundle.getBoolean(KEY_FADE_OUT));
            model.setSpeed(bundle.getFloat(KEY_SPEED));
            model.setOriginDuration(bundle.getLong(KEY_ORIGIN_DURATION));

            return model;
        }

        @Override
        public MusicMaterialModel[] newArray(int size) {
            return new MusicMaterialModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMusicStartTime(long musicStartTime) {
        this.musicStartTime = musicStartTime;
    }

    public long getMusicEndTime() {
        return musicEndTime;
    }

    public void setMusicEndTime(long musicEndTime) {
        this.musicEndTime = musicEndTime;
    }

    public long getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(long durationTime) {
        this.durationTime = durationTime;
    }

    public long getNowPlayingTime() {
        return nowPlayingTime;
    }

    public void setNowPlayingTime(long nowPlayingTime) {
        this.nowPlayingTime = nowPlayingTime;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicSinger() {
        return musicSinger;
    }

    public void setMusicSinger(String musicSinger) {
        this.musicSinger = musicSinger;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public long getMusicStartTime() {
        return musicStartTime;
    }

    public String getPath() {
        return path;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getOriginDuration() {
        return originDuration;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isSelected() {
        return selected;
    }


    public void setOriginDuration(long originDuration) {
        this.originDuration = originDuration;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (obj instanceof MusicMaterialModel) {
            MusicMaterialModel other = (MusicMaterialModel) obj;
            // Equal only when both ids are non-empty and match; path, times and every other field
            // are ignored. If either id is null or empty, the result is false.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(other.getId())) {
                return id.equals(other.getId());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the id's hash when id is non-empty, which keeps equal ids on equal hashes. With an
        // empty id it falls back to Object's identity hash, so such objects hash by instance.
        return TextUtils.isEmpty(id) ? super.hashCode() : id.hashCode();
    }

    private static final String KEY_ID = "key_id";
    private static final String KEY_PATH = "key_path";
    private static final String KEY_MUSIC_START_TIME = "key_music_start_time";
    private static final String KEY_MUSIC_END_TIME = "key_music_end_time";
    private static final String KEY_DURATION = "key_duration";
    private static final String KEY_NOW_TIME = "key_now_time";
    private static final String KEY_VOLUME = "key_volume";
    private static final String KEY_MUSIC_NAME = "key_music_name";
    private static final String KEY_MUSIC_SINGER = "key_music_singer";
    private static final String KEY_PLAYING = "key_playing";
    private static final String KEY_SELECTED = "key_selected";
    private static final String KEY_EDIT_VIDEO_START_TIME = "key_edit_video_start_time";
    private static final String KEY_FADE_IN = "key_fade_in";
    private static final String KEY_FADE_OUT = "key_fade_out";
    private static final String KEY_SPEED = "key_speed";
    private static final String KEY_ORIGIN_DURATION = "key_origin_duration";

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field goes through its getter into one Bundle. CREATOR reads by key, so the order
        // of puts does not matter, but each key added here must also be read there.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, getId());
        bundle.putString(KEY_PATH, getPath());
        bundle.putLong(KEY_MUSIC_START_TIME, getMusicStartTime());
        bundle.putLong(KEY_MUSIC_END_TIME, getMusicEndTime());
        bundle.putLong(KEY_DURATION, getDurationTime());
        bundle.putLong(KEY_NOW_TIME, getNowPlayingTime());
        bundle.putInt(KEY_VOLUME, getVolume());
        bundle.putString(KEY_MUSIC_NAME, getMusicName());
        bundle.putString(KEY_MUSIC_SINGER, getMusicSinger());
        bundle.putBoolean(KEY_SELECTED, isSelected());
        bundle.putBoolean(KEY_PLAYING, isPlaying());
        bundle.putLong(KEY_EDIT_VIDEO_START_TIME, getEditVideoStartTime());
        bundle.putBoolean(KEY_FADE_IN, isFadeIn());
        bundle.putBoolean(KEY_FADE_OUT, isFadeOut());
        bundle.putFloat(KEY_SPEED, getSpeed());
        bundle.putLong(KEY_ORIGIN_DURATION, getOriginDuration());
        bundle.setClassLoader(MusicMaterialModel.class.getClassLoader());
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 复制对象
     */
    public MusicMaterialModel(MusicMaterialModel model) {
        // Copies all sixteen fields, including playing and selected. Each is a primitive or a
        // String, so the copy shares no mutable state with the source.
        this.id = model.getId();
        this.path = model.getPath();
        this.musicStartTime = model.getMusicStartTime();
        this.musicEndTime = model.getMusicEndTime();
        this.durationTime = model.getDurationTime();
        this.nowPlayingTime = model.getNowPlayingTime();
        this.volume = model.getVolume();
        this.musicName = model.getMusicName();
        this.musicSinger = model.getMusicSinger();
        this.playing = model.isPlaying();
        this.selected = model.isSelected();
        this.editVideoStartTime = model.getEditVideoStartTime();
        this.fadeIn = model.isFadeIn();
        this.fadeOut = model.isFadeOut();
        this.speed = model.getSpeed();
        this.originDuration = model.getOriginDuration();
    }

    @Override
    public String toString() {
        // The labels printed use m-prefixed names that differ from the field names.
        // editVideoStartTime, fadeIn and fadeOut are not printed.
        return "MusicMaterialModel{" +
                "mID='" + id + '\'' +
                ", mPath='" + path + '\'' +
                ", mMusicStartTimeMs=" + musicStartTime +
                ", mMusicEndTimeMs=" + musicEndTime +
                ", mDurationTimeMs=" + durationTime +
                ", mNowPlayingTime=" + nowPlayingTime +
                ", mMusicVolume=" + volume +
                ", mMusicName='" + musicName + '\'' +
                ", mMusicSinger='" + musicSinger + '\'' +
                ", mPlaying=" + playing +
                ", mSelected=" + selected +
                ", mSpeed=" + speed +
                ", mOrigunDurationTimeMs=" + originDuration +
                '}';
    }
}
