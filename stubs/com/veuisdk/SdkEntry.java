/*
 * Stand-in for the video-edit SDK's entry (com.veuisdk), which no registry serves. initialize
 * checks the SDK licence with its vendor, which cannot be reached here: it always answers false.
 */
package com.veuisdk;

import android.content.Context;

public class SdkEntry {
    private static final SdkService service = new SdkService();

    public static SdkService getSdkService() {
        return service;
    }

    public static void enableDebugLog(boolean enable) {
    }

    public static boolean initialize(Context context, String customPath, String appKey, String appSecret, Object callback) {
        return false;
    }
}
