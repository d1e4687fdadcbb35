/*
 * Converts editor data into the models the renderer and UI consume. Material lists become
 * DecodeModels with start offsets, links to the next clip and effect entries; cached image bytes
 * become RGBA buffers; and microsecond or millisecond durations become clock strings. The list
 * conversion holds LockManager's openGLEffectLock for the whole pass, so effect entries are
 * created under that lock.
 */
package com.pelnemex.beecut.util;

import com.pelnemex.beecut.mgr.ImageProcessManager;
import com.pelnemex.beecut.mgr.LockManager;
import com.pelnemex.beecut.model.CacheImageModel;
import com.pelnemex.beecut.model.DecodeModel;
import com.pelnemex.beecut.model.RGBADataModel;
import com.pelnemex.wxeditsdk.model.EffectInfoModel;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import wx.WXOpenglAPI;

public class ConvertUtil {

    /**
     * 把媒体文件列表信息 转化为渲染所需的实体类
     */
    public static List<DecodeModel> convertMaterialListToDecodeModelList(ArrayList<MaterialInfoModel> modelList, boolean isVip) {
        synchronized (LockManager.getInstance().openGLEffectLock) {
            List<DecodeModel> decodeModelList = new ArrayList<>();
            // Running timeline offset: clips of 3 s, 5 s and any third length start at 0, 3 s and
            // 8 s.
            long currentStartTime = 0l;
            for (int i = 0; i < modelList.size(); i++) {
                MaterialInfoModel model = modelList.get(i);
                DecodeModel decodeModel;
                // Only videos carry an in-file start time; images use the shorter constructor.
                if (model.getFileType() == Constant.FileType.VIDEO_TYPE) {
                    // 如果是视频
                    decodeModel = new DecodeModel(model.getPath(), model.getFileType(), model.getDuration(), currentStartTime, model.getVideoStartTime());
                } else {
                    decodeModel = new DecodeModel(model.getPath(), model.getFileType(), model.getDuration(), currentStartTime);
                }
                decodeModel.setRotate(model.getRotate());

                // Every clip but the last records the following clip's path, type and start time.
                if (i < modelList.size() - 1) {
                    MaterialInfoModel nextModel = modelList.get(i + 1);
                    decodeModel.setNextPath(nextModel.getPath());
                    decodeModel.setNextFileType(nextModel.getFileType());
                    decodeModel.setNextFileStartTime(nextModel.getVideoStartTime());
                }

                // 是否是最后一个spu
                boolean isLastSPU = i == (modelList.size() - 1);

                currentStartTime = currentStartTime + model.getDuration();

                // Clips without effects are added with their entry array left as DecodeModel
                // created it.
                if (model.getEffectModels() == null || model.getEffectModels().isEmpty()) {
                    decodeModelList.add(decodeModel);
                    continue;
                }


                WXOpenglAPI.WXGLEffectEntry[] effectEntries = decodeModel.getEntries();

                // 去除末尾的转场
                if (isVip && isLastSPU) {
                    // 获取转场模型
                    EffectInfoModel transitionModel = null;
                    // For VIP users the last clip loses its transition; when several are present,
                    // the last one found is removed. This edits the caller's MaterialInfoModel
                    // effect list itself.
                    for (EffectInfoModel effectInfoModel : model.getEffectModels()) {
                        if (effectInfoModel.getEffectType() == WXOpenglAPI.WXGL_EFFECT_TYPE.WXGL_EFFECT_TRANSITION.ordinal()) {
                            transitionModel = effectInfoModel;
                        }
                    }
                    if (transitionModel != null) {
                        model.getEffectModels().remove(transitionModel);
                    }
                }

                for (int entryIndex = 0; entryIndex < effectEntries.length; entryIndex++) {
                    if (entryIndex < model.getEffectModels().size()) {
                        EffectInfoModel effectInfoModel = model.getEffectModels().get(entryIndex);
                        // Slot i takes effect i. The span passed is whole seconds plus one: a
                        // 2,500,000 µs clip gives 3, and a 3,000,000 µs clip gives 4.
                        WXOpenglAPI.WXGLEffectEntry effectEntry = ImageProcessManager.getInstance()
                                .createEffectEntry(effectInfoModel.getEffectType(), effectEnumOrdinal(effectInfoModel.getEffectEnum()), 0, 0, model.getDuration() / 1000000L + 1);
                        effectEntries[entryIndex] = effectEntry;
                    } else {
                        // 添加空的entry，方便更新参数时对应position
                        effectEntries[entryIndex] = null;
                    }
                }

                // The count is taken after any transition removal, so it can be lower than the
                // size the early empty check saw.
                decodeModel.setEffectCount(model.getEffectModels().size());

                decodeModelList.add(decodeModel);
            }

            return decodeModelList;
        }
    }

    /**
     * The engine knows an effect by its number: the one a key "N---path" starts with, else 0 (none).
     */
    private static int effectEnumOrdinal(String effectEnum) {
        // end must be above 0, so a key needs a non-empty prefix. "12---x" gives 12; "---x" and
        // null give 0; a non-numeric prefix such as "ab---x" falls to the catch and gives 0.
        int end = effectEnum == null ? -1 : effectEnum.indexOf("---");
        try {
            return end > 0 ? Integer.parseInt(effectEnum.substring(0, end)) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static RGBADataModel convertCacheImageModelToRGBADataModel(CacheImageModel cacheImageModel, int rotate) {
        RGBADataModel rgbaDataModel = null;
        // A null model or null data returns null. put leaves the buffer's position at the end of
        // the copied bytes, and the buffer is passed on without flip or rewind.
        if (cacheImageModel != null && cacheImageModel.getImageData() != null) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(cacheImageModel.getImageData().length);
            byteBuffer.put(cacheImageModel.getImageData());
            rgbaDataModel = new RGBADataModel(byteBuffer, cacheImageModel.getBitmapWidth(), cacheImageModel.getBitmapHeight(), rotate);
        }
        return rgbaDataModel;
    }

    /**
     * Formats microseconds as HH:MM:SS, with hours padded to two digits but not wrapped. Example:
     * 3,725,000,000 µs is 3725 s, giving hour 1, minute 125/60 = 2 and second 5, so "01:02:05".
     */
    public static String convertDataFormat(long value) {
        StringBuffer tempStringStamp = new StringBuffer();
        //换成秒
        float tempSecond = value * 1.0f / 1000000;
        int hour = (int) (value / 1000000 / (60 * 60));
        if (hour > 9) {
            tempStringStamp.append(hour + ":");
        } else {
            tempStringStamp.append("0" + hour + ":");
        }

        int minute = (int) ((tempSecond % 3600) / 60);
        if (minute > 9) {
            tempStringStamp.append(minute + ":");
        } else {
            tempStringStamp.append("0" + minute + ":");
        }

        int second = (int) ((tempSecond % 60));
        if (second > 9) {
            tempStringStamp.append(second);
        } else {
            tempStringStamp.append("0" + second);
        }

        return tempStringStamp.toString();
    }

    /**
     * 将毫秒转为分钟
     */
    public static String convertDataToMinute(long ms) {
        // Milliseconds to MM:SS, with minutes not wrapped at 60: 3,725,000 ms gives 62 min 5 s,
        // "62:05", and a value under 1000 gives "00:00".
        StringBuffer tempStringStamp = new StringBuffer();
        int sec = (int) (ms / 1000);
        int min = sec / 60;
        if (min < 10) {
            tempStringStamp.append("0");
        }
        tempStringStamp.append(min + ":");
        sec = sec % 60;
        if (sec < 10) {
            tempStringStamp.append("0");
        }
        tempStringStamp.append(sec);
        return tempStringStamp.toString();
    }


}
