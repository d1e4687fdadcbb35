/*
 * Holds app settings that are read once from PreferencesHelper when the single instance is
 * created: a device id, the default picture duration and the selected directory. A device id is
 * generated only when none is stored, and it is then saved so later runs reuse it. The selected
 * directory is written through to preferences on each change.
 */
package com.pelnemex.beecut.manager;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.pelnemex.beecut.util.PreferencesHelper;

import java.util.UUID;

public class SettingManager {
    private String deviceId;
    private PreferencesHelper settings = PreferencesHelper.getInstance();

    private float defaultDuration ;

    private String selectedDir;

    public static SettingManager getInstance() {
        return SettingManagerHolder.INSTANCE;
    }

    public float getDefaultDuration() {
        return defaultDuration;
    }

    public String getSelectedDir() {
        return selectedDir;
    }

    private String generateDeviceId(){
        // "35" followed by one digit per build property length
        String m_szDevIDShort = "35" +
                Build.BOARD.length()%10 + Build.BRAND.length()%10 +
                Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 +
                Build.DISPLAY.length()%10 + Build.HOST.length()%10 +
                Build.ID.length()%10 + Build.MANUFACTURER.length()%10 +
                Build.MODEL.length()%10 + Build.PRODUCT.length()%10 +
                Build.TAGS.length()%10 + Build.TYPE.length()%10 +
                Build.USER.length()%10;
        String m_szAndroidID;
        try {
            // Build.SERIAL is read by reflection, and any exception while reading it sends control
            // to the catch branch.
            m_szAndroidID = Build.class.getField("SERIAL").get(null).toString();
            // The two 32-bit string hashes become the high and low 64-bit halves of the UUID after
            // sign extension, so the same build properties and serial always give the same id.
            UUID deviceUuid = new UUID(
                    m_szDevIDShort.hashCode(), m_szAndroidID.hashCode());
            return deviceUuid.toString();
        } catch (Exception e) {
            // fall back to a fixed value when the serial cannot be read
            UUID deviceUuid = new UUID(
                    m_szDevIDShort.hashCode(), "apower_mirror".hashCode());
            return deviceUuid.toString();
        }
    }

    private void initData(){
        Log.d("SettingManager", "initData");
        // An empty stored value counts as missing.
        deviceId = settings.getString2("base_info", "MyDeviceID", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = generateDeviceId();
            settings.putString("base_info", "MyDeviceID", deviceId);
        }

        settings.getBoolean2("base_info", "post_crash_log_key", true);

        // Falls back to 3 when no value is stored.
        defaultDuration = settings.getFloat2("setting_info", "edit_pic_default_duration_key", 3);

        selectedDir = settings.getString2("setting_info", "select_dir", "");
    }

    private SettingManager() {
        initData();
    }

    public void setSelectedDir(String dir){
        if (settings == null){
            return;
        }
        // Written to preferences before the cached field changes, so getSelectedDir matches what
        // is stored.
        settings.putString("setting_info", "select_dir", dir);
        selectedDir = dir;
    }

    private static class SettingManagerHolder {
        public static final SettingManager INSTANCE = new SettingManager();
    }
}
