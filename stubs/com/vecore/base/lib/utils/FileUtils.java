// Stand-in for com.vecore.base.lib.utils.FileUtils of the VECore video SDK (not served by any registry).
package com.vecore.base.lib.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /** The folder of that name in the app's external files, or in its internal files when there is no external storage; made if missing. */
    public static File getExternalFilesDirEx(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        dir.mkdirs();
        return dir;
    }
}
