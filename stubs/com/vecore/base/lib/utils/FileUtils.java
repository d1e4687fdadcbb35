/*
 * Stand-in for the video engine's file helpers (com.vecore.base.lib.utils), which no registry
 * serves.
 */
package com.vecore.base.lib.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /** The named folder under the app's external files, or under its internal files when there is no external storage; created. */
    public static File getExternalFilesDirEx(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        dir.mkdirs();
        return dir;
    }
}
