/*
 * Holds storage paths worked out from external storage when the class loads, plus file helpers for
 * opening, creating, renaming and deleting. The audio editing folder is on external storage when
 * it is mounted, and otherwise in the app cache reached through AppContextHolder.
 * deleteRecursively walks a tree depth-first and removes each entry through deleteFile.
 */
package com.pelnemex.audio.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.pelnemex.core.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class StorageUtil {
    /**
     * Static and not final, but the paths below are built from it only once at class
     * initialization, so changing it later does not update them.
     */
    public static String storageRoot = Environment.getExternalStorageDirectory().getPath();
    public static String cameraDir = storageRoot + "/" + Environment.DIRECTORY_DCIM + "/Camera";
    public static String APP_SAVE_DIR = storageRoot + "/" + Environment.DIRECTORY_MOVIES;
    /** The old rendering chain's caches (frames, pictures, mixed audio). */
    public static String CACHE_DIR = storageRoot + "/beecut/cache";

    /**
     * Opens the file for writing from its start, creating its folder.
     */
    public static OutputStream openOutputStream(Context context, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return new FileOutputStream(file);
    }

    public static String getAudioDir(){
        return getAudioEditDir()+"/audio";
    }

    /**
     * Storage state is checked on every call, so the result can differ between calls if storage is
     * mounted or unmounted.
     */
    public static String getAudioEditDir(){
        String path;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            path = storageRoot+"/AudioEdit";
        } else {
            //noinspection ConstantConditions
            path = AppContextHolder.getInstance().getContext().getCacheDir().getPath()+"/AudioEdit";
        }
        return path;
    }

    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }

        // Children are removed first because a directory must be empty before it can be deleted.
        if (file.isDirectory()) {
            File[] files = file.listFiles();

            if (files != null) {
                for (File aFile : files) {
                    deleteRecursively(aFile);
                }
            }
        }
        deleteFile(file);
    }

    public static boolean createDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return file.mkdirs();
        }

        // Also returns false when the path already exists, so false does not only mean mkdirs
        // failed.
        return false;
    }

    public static boolean deleteFile(File file) {
        if (file != null) {
            // The file is renamed to a timestamp name in the same folder and then deleted. If the
            // rename fails, del does not exist, delete returns false and the original stays.
            String delPath = file.getParent() + File.separator +
                    System.currentTimeMillis();
            File del = new File(delPath);
            file.renameTo(del);
            return del.delete();
        }
        return false;
    }

    /**
     * The renameTo result is discarded. The returned File names the target path whether or not the
     * move happened.
     */
    public static File renameFile(File fileRes, String name) {
        File file = new File(name);
        fileRes.renameTo(file);
        return file;
    }

    public static boolean fileExists(String fullPath) {
        // A null or empty path gives false.
        if(TextUtils.isEmpty(fullPath)){
            return false;
        }
        return new File(fullPath).exists();
    }
}
