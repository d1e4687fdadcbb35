/*
 * Describes one piece of source media in an edit: its id, uuid, type, file and thumbnail paths,
 * timing, rotation and the effects applied to it. Effects arrive through addEffectProject, which
 * turns each effect project into an EffectInfoModel and appends it to effectModels. For passing
 * between Android components, writeToParcel packs the parceled fields into a single Bundle under
 * fixed string keys, and CREATOR reads them back by the same keys. Equality and hashing rest only
 * on path, id and uuid.
 */
package com.pelnemex.beecut.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelnemex.beecut.room.bean.BaseEffectProject;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材自定义数据类，包含素材ID，uuid，素材路径，素材所添加的特效等信息
 */
public class MaterialInfoModel implements Parcelable {

    /**
     * Used only to label the output of toString.
     */
    private final String TAG = "MaterialInfoModel";

    private long id;                         //素材ID
    private String uuid;                    //uuid，定义每一个素材编辑对应的唯一素材ID
    /**
     * Stays -1 when the no-argument constructor is used and no setter is called afterwards.
     */
    private int fileType = -1;              //素材类型，图片/视频
    private String path;                    //素材路径
    private String thumPath;                //缩略图路径
    private ArrayList<EffectInfoModel> effectModels = new ArrayList<>();    //素材所添加效果信息
    private long duration;                  //每段素材的时长
    private long videoStartTime;             //视频素材开始播放的时长
    private int rotate;                     //视频插入翻转
    private long startTime;                 //添加text到视频开始时的时长
    private long maxDuration;                       //视频片源时长

    /**
     * The three public fields from here on are neither parceled nor copied by the copy
     * constructor, so a restored or copied model starts with false, false and 0.
     */
    public boolean isDragging = false;      //视频顺序列表，标记是否定拖拽状态

    public boolean isSelected = false;      //视频顺序列表，标记是否选中

    public int position;                      //视频素材位置

    /**
     * Bundle keys shared by writeToParcel and CREATOR; renaming a key on only one side makes that
     * field read back as 0 or null.
     */
    private static final String KEY_ID = "key_id";

    private static final String KEY_UUID = "key_uuid";

    private static final String KEY_FILE_TYPE = "key_file_type";

    private static final String KEY_PATH = "key_path";

    private static final String KEY_THUM_PATH = "key_thum_path";

    private static final String KEY_DURATION = "key_duration";

    private static final String KEY_ROTATE = "key_rotate";

    private static final String KEY_VIDEO_START_TIME = "key_video_start_time";

    private static final String KEY_EFFECT_MODEL = "key_effect_model";

    private static final String KEY_MAX_DURATION = "key_max_duration";


    public MaterialInfoModel() {

    }

    /**
     * uuid stays null here, so equals returns false for this model until setUuid gives it a
     * non-empty value.
     */
    public MaterialInfoModel(long id, int fileType, String path, long duration, long videoStartTime) {
        this.id = id;
        this.fileType = fileType;
        this.path = path;
        this.duration = duration;
        this.videoStartTime = videoStartTime;
    }

    /**
     * Copies every field except thumPath and the three public fields; effectModels is the same
     * list object, so adding an effect through one model also shows in the other.
     */
    public MaterialInfoModel(MaterialInfoModel model) {
        this.id = model.getId();
        this.fileType = model.getFileType();
        this.path = model.getPath();
        this.effectModels = model.getEffectModels();
        this.duration = model.getDuration();
        this.videoStartTime = model.getVideoStartTime();
        this.rotate = model.getRotate();
        this.startTime = model.getStartTime();
        this.uuid = model.getUuid();
        this.maxDuration = model.getMaxDuration();
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String mPath) {
        this.path = mPath;
    }

    public String getThumPath() {
        return thumPath;
    }

    public void setThumPath(String thumPath) {
        this.thumPath = thumPath;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    /**
     * Returns false when the list is null or empty.
     */
    public boolean isHaveEffect() {
        return effectModels != null && effectModels.size() != 0;
    }

    public ArrayList<EffectInfoModel> getEffectModels() {
        return effectModels;
    }

    public void setEffectModels(ArrayList<EffectInfoModel> effectModels) {
        this.effectModels = effectModels;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Creates the list if it is null, then appends one EffectInfoModel per project, built from the
     * project id and its effect entry's id, enum and type. Existing entries are kept, so calling
     * this twice with the same projects adds duplicates. Each project must have a non-null effect
     * entry, and the argument list must not be null.
     */
    public void addEffectProject(List<? extends BaseEffectProject> effectProjects) {
        if (effectModels == null) {
            effectModels = new ArrayList<>();
        }
        for (BaseEffectProject BaseEffectProject : effectProjects) {
            effectModels.add(new EffectInfoModel(BaseEffectProject.getId(), BaseEffectProject.getEffectEntry().getId(), BaseEffectProject.getEffectEntry().getEffectEnum(), BaseEffectProject.getEffectEntry().getEffectType()));
        }
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All fields go into one Bundle rather than straight into the Parcel, so CREATOR reads
        // them by key and field order does not matter; startTime and the public fields are left
        // out.
        Bundle bundInfo = new Bundle();
        bundInfo.putLong(KEY_ID, id);
        bundInfo.putString(KEY_UUID, uuid);
        bundInfo.putInt(KEY_FILE_TYPE, fileType);
        bundInfo.putString(KEY_PATH, path);
        bundInfo.putString(KEY_THUM_PATH, thumPath);
        bundInfo.putLong(KEY_DURATION, duration);
        bundInfo.putInt(KEY_ROTATE, rotate);
        bundInfo.putLong(KEY_VIDEO_START_TIME, videoStartTime);
        bundInfo.putParcelableArrayList(KEY_EFFECT_MODEL, effectModels);
        bundInfo.putLong(KEY_MAX_DURATION, maxDuration);
        bundInfo.setClassLoader(EffectInfoModel.class.getClassLoader());
        dest.writeBundle(bundInfo);
    }

    @Override
    public String toString() {
        return "MaterialInfoModel{" +
                "TAG='" + TAG + '\'' +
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
                '}';
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        if (object instanceof MaterialInfoModel) {
            MaterialInfoModel model = (MaterialInfoModel) object;
            if (TextUtils.isEmpty(this.path) || TextUtils.isEmpty(this.uuid)) {
                return false;
            } else if (this.path.equals(model.getPath()) && this.id == model.getId() && this.uuid.equals(model.uuid)) {
                return true;
            }
        } else {
            return false;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = path != null ? path.hashCode() : 0;
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        return result;
    }

    /**
     * Reads the single Bundle written by writeToParcel, setting the class loader before
     * getParcelableArrayList so that the EffectInfoModel entries can be rebuilt. startTime,
     * position, isDragging and isSelected come back as their defaults.
     */
    public static final Creator<MaterialInfoModel> CREATOR = new Creator<MaterialInfoModel>() {
        @Override
        public MaterialInfoModel createFromParcel(Parcel source) {
            MaterialInfoModel model = new MaterialInfoModel();
            Bundle bundInfo = source.readBundle();
            bundInfo.setClassLoader(EffectInfoModel.class.getClassLoader());
            model.setId(bundInfo.getLong(KEY_ID));
            model.setUuid(bundInfo.getString(KEY_UUID));
            model.setFileType(bundInfo.getInt(KEY_FILE_TYPE));
            model.setPath(bundInfo.getString(KEY_PATH));
            model.setThumPath(bundInfo.getString(KEY_THUM_PATH));
            model.setDuration(bundInfo.getLong(KEY_DURATION));
            model.setRotate(bundInfo.getInt(KEY_ROTATE));
            model.setVideoStartTime(bundInfo.getLong(KEY_VIDEO_START_TIME));
            model.setEffectModels(bundInfo.getParcelableArrayList(KEY_EFFECT_MODEL));
            model.setMaxDuration(bundInfo.getLong(KEY_MAX_DURATION));
            return model;
        }

        @Override
        public MaterialInfoModel[] newArray(int size) {
            return new MaterialInfoModel[size];
        }
    };
}
