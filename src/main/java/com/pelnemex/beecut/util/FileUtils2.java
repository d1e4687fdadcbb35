/*
 * The folder paths are static fields that stay null until initDirs runs, so it must be called
 * before anything reads them. The other helpers take paths as arguments and work on any folder.
 */
package com.pelnemex.beecut.util;

import android.content.Context;

import com.pelnemex.util.AppContextProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's working folders, set by initDirs(): filesDir for downloads, thumbnails and copied
 * assets, logDir for the running logs.
 */
public class FileUtils2 {
    public static String filesDir;
    public static String logDir;

    public static void initDirs() {
        Context context = AppContextProvider.getContext();
        filesDir = context.getFilesDir().getAbsolutePath();
        File external = context.getExternalFilesDir("log");
        // getExternalFilesDir returns null when shared storage is not available, and the log
        // folder then goes under filesDir instead.
        logDir = external != null ? external.getAbsolutePath() : filesDir + File.separator + "log";
        ensureDir(logDir);
    }

    public static boolean ensureDir(String path) {
        File dir = new File(path);
        // True when the folder already exists or was created, missing parents included. False when
        // the path is a file or creation failed.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Deletes the files directly in dir whose last change is older than maxAgeMs; sub-folders are
     * kept.
     */
    public static void deleteExpiredFiles(String dir, long maxAgeMs) {
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            // With maxAgeMs of 86 400 000, a file last changed 25 hours ago is deleted, and one
            // changed 23 hours ago stays.
            if (file.isFile() && now - file.lastModified() > maxAgeMs) {
                file.delete();
            }
        }
    }

    /**
     * Copies the file into dstDir under its own name.
     */
    public static boolean copyFile(String src, String dstDir) {
        File source = new File(src);
        ensureDir(dstDir);
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(dstDir, source.getName()))) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
