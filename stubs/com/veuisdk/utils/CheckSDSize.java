// Stand-in for com.veuisdk.utils.CheckSDSize of the VEUISDK editing UI (not served by any registry).
package com.veuisdk.utils;

import android.os.StatFs;

public class CheckSDSize {

    /** Whether the storage that holds path has more than the given megabytes free; false when it cannot be read. */
    public static boolean getSDIsThanCurrentSize(String path, int megabytes) {
        try {
            return new StatFs(path).getAvailableBytes() > megabytes * 1024L * 1024L;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
