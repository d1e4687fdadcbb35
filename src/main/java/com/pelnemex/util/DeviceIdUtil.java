/*
 * Derives device identifiers by hashing strings built from build properties, a serial or cached
 * ID, the legacy telephony ID and ANDROID_ID. getDeviceId2 and getInstanceId both start from
 * calculateBuildValue and getSerialId; getDeviceId2 also adds two more sources. On Android O and
 * later, getSerialId keeps its value in preferences under "base_info"/"KEY_UNIQUE_UUID", so the
 * result stays stable across calls once it is saved.
 */
package com.pelnemex.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pelnemex.util.hash.HashUtil;
import com.pelnemex.util.log.LogUtil;
import com.pelnemex.beecut.util.PreferencesHelper;

import java.util.UUID;

/**
 * 获取设备id帮助类
 */

public class DeviceIdUtil {
    private static String logTag = "DeviceUtil";

    /***
     * 获取设备ID
     * 多种方式加密结果
     */
    public static String getDeviceId2(Context context) {
        String buildValue = calculateBuildValue(true);
        String serialId = getSerialId(context);
        String telephonyId = "";
        // The telephony ID is read only below API 23; on newer systems it stays "" and adds
        // nothing to the hash input.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
                telephonyId = telephonyManager.getDeviceId();
            } catch (Exception e) {
                LogUtil.error(logTag, "getDeviceId():" + e.getMessage());
            }
        }
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }catch (Exception e) {
            LogUtil.error(logTag, "get ANDROID_ID:" + e.getMessage());
        }

        // The sources are joined in a fixed order before hashing, so a change to any one part, or
        // to this order, changes the resulting ID.
        String data = serialId + telephonyId + buildValue  + androidId;
        return HashUtil.hash(data);
    }

    /**
     * 获取应用实例ID
     * 计算硬件Build值以及硬件序列号
     */
    public static String getInstanceId(Context context){
        String buildValue = calculateBuildValue(true);
        String serialId = getSerialId(context);
        return HashUtil.hash(buildValue+serialId);
    }

    /**
     * 获取硬件序列号
     * 如果不存在序列号，保存UUID作为序列号
     */
    private static String getSerialId(Context context) {
        // Below Android O the hardware serial is returned directly and is neither cached nor
        // hashed here.
        if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.O){
            return android.os.Build.SERIAL;
        }
        // A saved value takes priority, so the ANDROID_ID and UUID fallbacks run only until a
        // value has been saved.
        String ret = PreferencesHelper.getInstance().getString2("base_info", "KEY_UNIQUE_UUID", "");
        LogUtil.debug(logTag, "instanceId CACHE: "+ ret);
        if (!TextUtils.isEmpty(ret)) {//本地缓存数据优先
            return ret;
        }

        try {
            ret = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            LogUtil.debug(logTag, "instanceId ANDROID_ID: "+ ret);
        } catch (Exception e) {
            LogUtil.error(logTag, "getSerialId ANDROID_ID: "+ e.getMessage());
        }

        // If ANDROID_ID is empty or could not be read, a random UUID is used instead.
        if(TextUtils.isEmpty(ret)){
            ret= UUID.randomUUID().toString();
            LogUtil.debug(logTag, "instanceId UUID: "+ ret);
        }

        try {
            // A failed save is only logged; the value is still returned, but the next call will
            // compute a new one.
            PreferencesHelper.getInstance().putString("base_info", "KEY_UNIQUE_UUID", ret);
        } catch (Exception e) {
            LogUtil.error(logTag, "getSerialId SAVE: "+ e.getMessage());
        }
        return ret;
    }

    /**
     * Builds a digit string that starts with "35", followed by each Build field's length mod 10.
     * For example, a MODEL 12 characters long adds the digit 2. With hasCpuAbi set there are 13
     * fields, so the result has 15 characters.
     */
    private static String calculateBuildValue(boolean hasCpuAbi) {
        try {
            StringBuilder sb = new StringBuilder("35");
            sb.append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10);
            if (hasCpuAbi) {
                sb.append(Build.CPU_ABI.length() % 10);
            }
            sb.append(Build.DEVICE.length() % 10).append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10).append(Build.ID.length() % 10).append(Build.MANUFACTURER.length() % 10).append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10).append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10).append(Build.USER.length() % 10);
            return sb.toString();
        } catch (Exception e) {
            LogUtil.error(logTag, "calculateBuildValue:" + e.getMessage());
            // Any exception yields "", so callers hash their input without the build part.
            return "";
        }
    }
}
