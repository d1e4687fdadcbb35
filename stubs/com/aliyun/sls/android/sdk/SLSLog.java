/*
 * Stand-in for the Aliyun SLS Android SDK's SLSLog (com.aliyun.sls.android.sdk), which no registry
 * serves: the SDK's own logcat output, off until enableLog().
 */
package com.aliyun.sls.android.sdk;

import android.util.Log;

public class SLSLog {
    private static final String TAG = "SLSLog";
    private static volatile boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    public static void logDebug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }
}
