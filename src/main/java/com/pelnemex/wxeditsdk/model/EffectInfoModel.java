/*
 * Carries one effect attached to a material as four values: a record id, an effect id, an effect
 * enum string and an int effect type. It is Parcelable: writeToParcel packs the fields into one
 * Bundle under fixed keys, and CREATOR reads them back by the same keys. MaterialInfoModel keeps
 * lists of these, builds them from effect projects, and checks their type for transitions.
 */
package com.pelnemex.wxeditsdk.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 特效信息实体
 **/
public class EffectInfoModel implements Parcelable {

    /**
     * Record id, kept apart from effectId: MaterialInfoModel.addEffectModels fills it from the
     * project's own id, and fills effectId from the project's effect entry.
     */
    private long id;
    private long effectId;

    public EffectInfoModel() {

    }

    public void setEffectId(long effectId) {
        this.effectId = effectId;
    }

    public int getEffectType() {
        return effectType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Rebuilds a model from the single Bundle written by writeToParcel and restores each field by
     * its key through the setters. A key missing from the Bundle yields 0 for the numbers and null
     * for the enum.
     */
    public static final Creator<EffectInfoModel> CREATOR = new Creator<EffectInfoModel>() {
        @Override
        public EffectInfoModel createFromParcel(Parcel in) {
            EffectInfoModel model = new EffectInfoModel();
            Bundle bundle = in.readBundle();
            model.setId(bundle.getLong(KEY_ID));
            model.setEffectId(bundle.getLong(KEY_EFFECT_ID));
            model.setEffectEnum(bundle.getString(KEY_EFFECT_ENUM));
            model.setEffectType(bundle.getInt(KEY_EFFECT_TYPE));

            return model;
        }

        @Override
        public EffectInfoModel[] newArray(int size) {
            return new EffectInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Matches only another EffectInfoModel with the same effectEnum, effectId, effectType and
        // id. TextUtils.equals lets two null enums match, and null or any other type gives false.
        if (obj instanceof EffectInfoModel) {
            final EffectInfoModel other = (EffectInfoModel) obj;
            if (TextUtils.equals(other.getEffectEnum(), this.getEffectEnum())
                    && (other.getEffectId() == this.getEffectId())
                    && (other.getEffectType() == this.getEffectType())
                    && (other.getId() == this.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    private String effectEnum;
    private int effectType;
    private static final String KEY_ID = "key_id";
    private static final String KEY_EFFECT_ID = "key_effect_id";
    private static final String KEY_EFFECT_ENUM = "key_effect_enum";
    private static final String KEY_EFFECT_TYPE = "key_effect_type";


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Because the fields go into a Bundle, CREATOR reads them by key and the order of these
        // puts does not matter. Each key must still be read with the type it is written with.
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        bundle.putLong(KEY_EFFECT_ID, effectId);
        bundle.putString(KEY_EFFECT_ENUM, effectEnum);
        bundle.putInt(KEY_EFFECT_TYPE, effectType);
        dest.writeBundle(bundle);
    }

    public EffectInfoModel(long id, long effectId, String effectEnum, int effectType) {
        this.id = id;
        this.effectId = effectId;
        this.effectEnum = effectEnum;
        this.effectType = effectType;
    }

    public String getEffectEnum() {
        return effectEnum;
    }

    public long getEffectId() {
        return effectId;
    }

    public void setEffectEnum(String effectEnum) {
        this.effectEnum = effectEnum;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    /**
     * Leaves id at 0 until setId is called.
     */
    public EffectInfoModel(long effectId, String effectEnum, int effectType) {
        this.effectId = effectId;
        this.effectEnum = effectEnum;
        this.effectType = effectType;
    }
}
