/*
 * Holds one filter or transition choice: the selected index, an effect type and an apply mode,
 * whose all, random and none values are the constants defined here. The three fields are
 * independent, and the setters store any int without checking it against those constants.
 */
package com.pelnemex.beecut.model.edit;

/**
 * 滤镜转场的数据模型
 */

public class FilterTransferModel {
    public static final int APPLY_MODEL_ALL = -1;
    public static final int APPLY_MODEL_RANDOM = -2;
    public static final int APPLY_MODEL_NONE = 0;

    /**
     * 选中的滤镜类型
     */
    private int mSelectIndex;
    /**
     * APPLY_MODEL_ALL = -1;
     * APPLY_MODEL_RANDOM = -2;
     * APPLY_MODEL_NONE = 0;{1,2,3}代表是对哪一段添加的。
     */
    private int mApplyModel;

    private int mEffectType;

    public int getSelectIndex() {
        return mSelectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        mSelectIndex = selectIndex;
    }

    public int getEffectType() {
        return mEffectType;
    }

    public void setEffectType(int effectType) {
        mEffectType = effectType;
    }

    public int getApplyModel() {
        return mApplyModel;
    }

    public void setApplyModel(int applyModel) {
        mApplyModel = applyModel;
    }

}
