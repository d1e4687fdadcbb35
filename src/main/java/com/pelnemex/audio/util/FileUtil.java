/*
 * File helpers for opening output streams, moving files, checking folder write access and choosing
 * a name that does not clash. Exceptions in the stream and move helpers are logged through
 * AudioLog instead of being thrown.
 */
package com.pelnemex.audio.util;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class FileUtil {

    /**
     * Replaces any existing file with an empty one. Returns null if creating or opening fails, so
     * callers must check the result.
     */
    public static BufferedOutputStream createOutputStream(String filename) {
        BufferedOutputStream outputStream = null;
        try {
            File file = new File(filename);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            outputStream = new BufferedOutputStream(fileOutputStream);
        } catch (Exception e) {
            AudioLog.logException("GetBufferedOutputStreamFromFile异常", e);
        }
        return outputStream;
    }

    /**
     * Does nothing when either path is empty. An existing destination is deleted first so the
     * rename can take its place.
     */
    public static void moveFile(String src, String dst) {
        if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(dst)) {
            File f=new File(dst);
            if(f.exists()){
                f.delete();
            }
            f=new File(src);
            if(f.exists()){
                try {
                    f.renameTo(new File(dst));
                }catch (Exception e){
                    AudioLog.logException("删除本地文件失败", e);
                }
            }
        }
    }

    /**
     * True when the file's folder can be written with plain file access (so a RandomAccessFile
     * can resume into it); the folder is created first.
     */
    public static boolean canWriteDirectly(String path) {
        // getAbsoluteFile resolves a bare name like "a.wav" against the working directory so it
        // has a parent. A root path still has no parent and gives false.
        File parent = new File(path).getAbsoluteFile().getParentFile();
        if (parent == null) {
            return false;
        }
        if (!parent.exists()) {
            // The mkdirs result is not checked; canWrite below returns false if the folder still
            // does not exist.
            parent.mkdirs();
        }
        return parent.canWrite();
    }

    /**
     * The file's path if nothing stands there, else the first free "name(n).ext" beside it.
     */
    public static String getRenamedPath(File file) {
        if (!file.exists()) {
            return file.getAbsolutePath();
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A leading dot, as in ".wav", counts as no extension. For "song.mp3", with song.mp3 and
        // song(1).mp3 present, the loop returns song(2).mp3.
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File renamed;
        int n = 1;
        do {
            renamed = new File(file.getParentFile(), base + "(" + n++ + ")" + ext);
        } while (renamed.exists());
        return renamed.getAbsolutePath();
    }
}
