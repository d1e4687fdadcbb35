/*
 * Builds a device description for logs. init captures the build facts once into a static string,
 * and getSystemInfo adds the current screen size, density and package. Before init runs, the
 * device part of getSystemInfo's text is empty.
 */
package com.pelnemex.util.tool;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.pelnemex.util.AppContextProvider;

/**
 * Device facts for the running log, read once by init().
 */
public class SystemUtil {
    private static String deviceInfo = "";

    public static void init() {
        deviceInfo = "manufacturer:" + Build.MANUFACTURER + " model:" + Build.MODEL
                + " android:" + Build.VERSION.RELEASE + " sdk:" + Build.VERSION.SDK_INT;
    }

    public static String getSystemInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Screen pixels are read on every call, so they follow the current orientation.
        return deviceInfo + " screen:" + dm.widthPixels + "x" + dm.heightPixels + " dpi:" + dm.densityDpi
                + " package:" + context.getPackageName();
    }

    /**
     * The client id the editing SDK is set up with: the application package.
     */
    public static String getSdkConfig() {
        return AppContextProvider.getContext().getPackageName();
    }
}
