package com.pelnemex.audio.util;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class FileUtil {

    /**
     * Any existing file is deleted first, so writing starts empty. Returns null on any failure;
     * the caller must close the stream.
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

    public static void moveFile(String src, String dst) {
        // Empty src or dst does nothing. An existing dst is deleted before src is renamed onto it.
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
}
