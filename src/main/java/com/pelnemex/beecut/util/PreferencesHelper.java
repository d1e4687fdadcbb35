/*
 * Singleton around SharedPreferences. Each call opens the named file in private mode and reads or
 * writes one key. The context starts as GlobalApplication's, and init can replace it with any
 * context's application context.
 */
package com.pelnemex.beecut.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.pelnemex.beecut.GlobalApplication;

public class PreferencesHelper {
    /**
     * This initializer runs when the singleton is created, so GlobalApplication must already hold
     * its context at the first getInstance call.
     */
    private Context context = GlobalApplication.getAppContext();

    private PreferencesHelper() {
    }

    private static class PreferencesHolder {
        public final static PreferencesHelper instance = new PreferencesHelper();
    }

    public static PreferencesHelper getInstance() {
        return PreferencesHolder.instance;
    }

    public void init(Context context) {
        // Keeping the application context avoids holding a reference to an Activity.
        this.context = context.getApplicationContext();
    }

    public void putString(String file, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(file,
                Activity.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, value);
        // 提交文本数值
        editor.commit();
    }

    public String getString2(String file, String key, String defaultValue) {
        SharedPreferences sp2 = context.getSharedPreferences(file,
                Activity.MODE_PRIVATE);
        // The default is returned when the key is missing. A key stored with another type makes
        // the getter throw ClassCastException.
        String spString = sp2.getString(key, defaultValue);
        return spString;
    }

    public float getFloat2(String file, String key, float defaultValue) {
        SharedPreferences sp2 = context.getSharedPreferences(file,
                Activity.MODE_PRIVATE);
        float spFloat = sp2.getFloat(key, defaultValue);
        return spFloat;
    }

    public void putBoolean(String file, String key, Boolean value) {
        SharedPreferences sp = context.getSharedPreferences(file,
                Activity.MODE_PRIVATE);
        Editor editor = sp.edit();
        // value is unboxed here, so a null Boolean throws NullPointerException. getBoolean2
        // unboxes its default the same way.
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean2(String file, String key, Boolean defaultValue) {
        SharedPreferences sp2 = context.getSharedPreferences(file,
                Activity.MODE_PRIVATE);
        boolean spBoolean = sp2.getBoolean(key, defaultValue);
        return spBoolean;
    }

    public long getLong2(String file, String key, long defaultValue) {
        SharedPreferences sp2 = context.getSharedPreferences(file,
                Activity.MODE_PRIVATE);
        long spLong = sp2.getLong(key, defaultValue);
        return spLong;
    }

    public void putLong(String file, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences(file,
                Activity.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }
}
