/*
 * Describes one clip used in an edit: its source file and thumbnail, the span used from that file,
 * where it starts on the track, rotation, playback speed, filter settings and the effects applied
 * to it. Within the source, timing is kept as videoStartTime plus duration. getClipEndTime,
 * setClipEndTime and getSpeedAdjustedDuration derive values from these. The object is parcelled
 * through one Bundle that CREATOR reads back by key. A copy constructor clones it with its own
 * effect list. equals and hashCode rest on path, id and uuid alone.
 */
package com.pelnemex.wxeditsdk.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelnemex.wxeditsdk.api.WXOpenglAPI;
import com.pelnemex.wxeditsdk.room.bean.BaseEffectProject;
import com.pelnemex.wxeditsdk.room.bean.MediaFilterConfigModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材通用实体
 **/
public class MaterialInfoModel implements Parcelable {

    /**
     * position, isDragging and isSelected are not written to the parcel, not set by the copy
     * constructor and not compared in equals. A parcelled or copied object therefore has 0 and
     * false in them, and only toString shows them.
     */
    public int position;

    public boolean isDragging;

    public boolean isSelected;

    public long getStartTime() {
        return startTime;
    }

    private long id;

    /**
     * Returns the id field. equals and the copy constructor read the other object's id through
     * this getter.
     */
    public long getId2() {
        return id;
    }

    private String uuid;

    private String thumbPath;

    /**
     * Stays -1 until a constructor, setFileType or the parcel supplies a value.
     */
    private int fileType = -1;

    private String path;

    /**
     * Starts as an empty list, but setEffectModels or a parcel holding null can leave it null. For
     * that reason hasTransitionEffect and addEffectModels check for null before use.
     */
    private ArrayList<EffectInfoModel> effectModels = new ArrayList<>();

    /**
     * 按当前速率换算后的时长
     **/
    public long getSpeedAdjustedDuration() {
        // Divides duration by speed and truncates toward zero. For example, duration 10000000
        // gives 5000000 at speed 2.0 and 20000000 at speed 0.5. A speed of 0 yields positive
        // infinity, which the cast turns into Long.MAX_VALUE.
        return ((long) (duration / speed));
    }

    public long getDuration() {
        return duration;
    }

    public long getOriginDuration() {
        return originDuration;
    }

    public void setOriginDuration(long originDuration) {
        this.originDuration = originDuration;
    }

    /**
     * 滤镜配置信息
     **/
    public MediaFilterConfigModel getFilterConfigModel() {
        return filterConfigModel;
    }

    public void setFilterConfigModel(MediaFilterConfigModel filterConfigModel) {
        this.filterConfigModel = filterConfigModel;
    }

    public int getAdjustApplyAll() {
        return adjustApplyAll;
    }

    public void setAdjustApplyAll(int adjustApplyAll) {
        this.adjustApplyAll = adjustApplyAll;
    }

    private long duration;    //clip媒体总时长

    private long originDuration;//clip媒体原始时长

    private long videoStartTime; //视频剪辑开始时间

    private int rotate; //旋转角度

    private long startTime; //在轨道中起始时间

    private long maxDuration;   //原始素材时长

    private float speed = 1.f; //时间变速因子（默认1.0）

    private int adjustApplyAll = 0;

    public static final Creator<MaterialInfoModel> CREATOR = new Creator<MaterialInfoModel>() {
        @Override
        public MaterialInfoModel createFromParcel(Parcel in) {

            MaterialInfoModel model = new MaterialInfoModel();
            Bundle bundle = in.readBundle();
            // The Bundle unmarshals its contents with this class loader on first access. It must
            // therefore be set before getParcelableArrayList reads the EffectInfoModel list and
            // getParcelable reads the filter config.
            bundle.setClassLoader(EffectInfoModel.class.getClassLoader());
            model.setId(bundle.getLong(KEY_ID));
            model.setUuid(bundle.getString(KEY_UUID));
            model.setFileType(bundle.getInt(KEY_FILE_TYPE));
            model.setPath(bundle.getString(KEY_PATH));
            model.setThumbPath(bundle.getString(KEY_THUM_PATH));
            model.setDuration(bundle.getLong(KEY_DURATION));
            model.setRotate(bundle.getInt(KEY_ROTATE));
            model.setVideoStartTime(bundle.getLong(KEY_VIDEO_START_TIME));
            model.setEffectModels(bundle.getParcelableArrayList(KEY_EFFECT_MODEL));
            model.setMaxDuration(bundle.getLong(KEY_MAX_DURATION));
            model.setSpeed(bundle.getFloat(KEY_SPEED));
            model.setOriginDuration(bundle.getLong(KEY_ORIGIN_DURATION));
            model.setFilterConfigModel((MediaFilterConfigModel) bundle.getParcelable(KEY_FILTER_CONFIG));
            model.setAdjustApplyAll(bundle.getInt(KEY_ADJUST_APPLY_ALL));
            // startTime has no key, so an unparcelled object starts at track time 0 until
            // setStartTime is called.
            return model;
        }

        @Override
        public MaterialInfoModel[] newArray(int size) {
            return new MaterialInfoModel[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (obj instanceof MaterialInfoModel) {
            final MaterialInfoModel other = (MaterialInfoModel) obj;

            // True only when this object's path and uuid are both non-empty and the other object
            // has the same path, id and uuid. With an empty path or uuid here, the result is false
            // whatever the other object holds.
            if (!TextUtils.isEmpty(path)
                    && (!TextUtils.isEmpty(uuid))
                    && (path.equals(other.getPath()))
                    && (id == other.getId2())
                    && (uuid.equals(other.uuid))) {
                return true;
            }
        }

        return false;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, using the usual 31 multiplier. A null
        // path or uuid adds 0. id ^ (id >>> 32) folds the 64-bit id into an int; for example, id 5
        // stays 5.
        int result = path != null ? path.hashCode() : 0;
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        return result;
    }

    private static final String KEY_ID = "key_id";
    private static final String KEY_UUID = "key_uuid";
    private static final String KEY_DURATION = "key_duration";
    private static final String KEY_FILE_TYPE = "key_file_type";
    private static final String KEY_PATH = "key_path";
    private static final String KEY_THUM_PATH = "key_thum_path";
    private static final String KEY_EFFECT_MODEL = "key_effect_model";
    private static final String KEY_VIDEO_START_TIME = "key_video_start_time";
    private static final String KEY_ROTATE = "key_rotate";
    private static final String KEY_MAX_DURATION = "key_max_duration";
    private static final String KEY_SPEED = "key_speed";
    private static final String KEY_ORIGIN_DURATION = "key_origin_duration";
    private static final String KEY_FILTER_CONFIG = "key_filter_config";
    private static final String KEY_ADJUST_APPLY_ALL = "key_adjust_apply_all";

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        bundle.putString(KEY_UUID, uuid);
        bundle.putInt(KEY_FILE_TYPE, fileType);
        bundle.putString(KEY_PATH, path);
        bundle.putString(KEY_THUM_PATH, thumbPath);
        bundle.putLong(KEY_DURATION, duration);
        bundle.putLong(KEY_ORIGIN_DURATION, originDuration);
        bundle.putInt(KEY_ROTATE, rotate);
        bundle.putLong(KEY_VIDEO_START_TIME, videoStartTime);
        // effectModels is written as it stands, so a null list is read back as null.
        bundle.putParcelableArrayList(KEY_EFFECT_MODEL, effectModels);
        bundle.putLong(KEY_MAX_DURATION, maxDuration);
        bundle.putFloat(KEY_SPEED, speed);
        bundle.putParcelable(KEY_FILTER_CONFIG, filterConfigModel);
        bundle.putInt(KEY_ADJUST_APPLY_ALL, adjustApplyAll);
        bundle.setClassLoader(EffectInfoModel.class.getClassLoader());
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    private MediaFilterConfigModel filterConfigModel;

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    public float getSpeed() {
        return speed;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setEffectModels(ArrayList<EffectInfoModel> effectModels) {
        this.effectModels = effectModels;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getFileType() {
        return fileType;
    }

    public MaterialInfoModel() {
    }

    public MaterialInfoModel(long id, int fileType, String path, long duration, long videoStartTime) {
        this.id = id;
        this.fileType = fileType;
        this.path = path;
        this.duration = duration;
        this.videoStartTime = videoStartTime;
    }

    /**
     * 剪辑结束时间: the end of the used span in the file, videoStartTime + duration (µs).
     */
    public long getClipEndTime() {
        // For example, videoStartTime 2000000 and duration 3000000 give 5000000. The result
        // ignores speed.
        return videoStartTime + duration;
    }

    /**
     * Moves the end of the used span; the duration becomes clipEndTime - videoStartTime.
     */
    public void setClipEndTime(long clipEndTime) {
        // Reads the current videoStartTime, so when both ends move, set the start first. For
        // example, start 2000000 and end 7000000 give duration 5000000. An end before the start
        // gives a negative duration.
        this.duration = clipEndTime - videoStartTime;
    }

    /**
     * 复制对象（不复制缩略图路径）
     */
    public MaterialInfoModel(MaterialInfoModel model) {

        // Copies field by field. The effect list is a new list that holds the same EffectInfoModel
        // objects, and the filter config object is shared with the source, not cloned.
        this.id = model.getId2();
        this.fileType = model.getFileType();
        this.path = model.getPath();
        // its own list, so an effect added to a copy (a split part, a backup) stays off the original
        this.effectModels = model.getEffectModels() == null ? null : new ArrayList<>(model.getEffectModels());
        this.duration = model.getDuration();
        this.originDuration = model.getOriginDuration();
        this.videoStartTime = model.getVideoStartTime();
        this.rotate = model.getRotate();
        this.startTime = model.getStartTime();
        this.uuid = model.getUuid();
        this.maxDuration = model.getMaxDuration();
        this.speed = model.getSpeed();
        this.filterConfigModel = model.getFilterConfigModel();
        this.adjustApplyAll = model.getAdjustApplyAll();
    }


    public String appendPathHash(String parentPath) {
        // Joins parentPath with the decimal String.hashCode of path. For example, parent "/cache"
        // and a path hashing to 12345 give "/cache/12345". The hash can be negative, which adds a
        // leading minus sign. Different paths can share a hash, and a null path throws
        // NullPointerException.
        String q = "" + path.hashCode();

        return parentPath + "/" + q;
    }

    /**
     * 获取素材路径
     */
    public String getPath() {
        return path;
    }

    /**
     * 获取素材的展示缩略图
     */
    public String getThumbPath() {
        return thumbPath;
    }

    /**
     * 获取素材的uuid
     */
    public String getUuid() {
        return uuid;
    }


    public boolean hasTransitionEffect() {
        // Walks the effect list and returns true at the first entry whose type equals the ordinal
        // of WXGL_EFFECT_TRANSITION and whose effectEnum is neither of the two fixed values
        // skipped below. A null or empty list gives false.
        if (effectModels != null && effectModels.size() != 0) {
            for (EffectInfoModel model : effectModels) {
                // effectType holds an enum ordinal, so reordering WXOpenglAPI.EffectType would
                // change which stored or parcelled values count as transitions.
                if (model.getEffectType() == WXOpenglAPI.EffectType.WXGL_EFFECT_TRANSITION.ordinal()) {
                    if (!"0---asset:///transition/transition_null_normal.png".equals(model.getEffectEnum())
                            && !"0---null".equals(model.getEffectEnum())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public ArrayList<EffectInfoModel> getEffectModels() {
        return effectModels;
    }

    public void addEffectModels(List<? extends BaseEffectProject> projects) {
        // Creates the list on demand, since setEffectModels or the parcel may have left it null.
        if (effectModels == null)
            effectModels = new ArrayList<>();

        for (BaseEffectProject project : projects) {
            // Each entry takes its record id from the project, and its effect id, enum and type
            // from the project's effect entry. Entries are appended with no duplicate check. A
            // null projects list or effect entry throws NullPointerException.
            EffectInfoModel model = new EffectInfoModel(project.getId(), project.getEffectEntry().getId(), project.getEffectEntry().getEffectEnum(), project.getEffectEntry().getEffectType());
            effectModels.add(model);
        }
    }

    @Override
    public String toString() {
        return "MaterialInfoModel{" +
                "TAG='MaterialInfoModel" + '\'' +
                ", id=" + id +
                ", uuid='" + uuid + '\'' +
                ", fileType=" + fileType +
                ", path='" + path + '\'' +
                ", effectModels=" + effectModels +
                ", duration=" + duration +
                ", videoStartTime=" + videoStartTime +
                ", rotate=" + rotate +
                ", startTime=" + startTime +
                ", maxDuration=" + maxDuration +
                ", position=" + position +
                ", isDragging=" + isDragging +
                ", isSelected=" + isSelected +
                ", speed=" + speed +
                ", originDuration=" + originDuration +
                ", filterConfigModel=" + filterConfigModel +
                ", adjustApplyAll=" + adjustApplyAll +
                '}';
    }
}
