/*
 * Opens and shares local files through Android intents. getMimeType maps a file extension to a
 * coarse wildcard MIME type from the MIME_TYPES table. openFile sends an ACTION_VIEW intent, or
 * passes APKs to IntentHelper, using a FileProvider content URI from API 23 on. shareFiles and
 * shareContent run the media scanner from API 24 on and share the content URIs from its callback,
 * while older versions share file URIs directly. sendUris picks single or multiple send and wraps
 * the intent in a chooser.
 */
package com.pelnemex.beecut.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.pelnemex.util.IntentHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileIntentUtils {
    /**
     * Each row is a lowercase extension that includes its dot, paired with a wildcard type. Lookup
     * is a linear scan.
     */
    private final static String[][] MIME_TYPES = {{".3gp", "video/*"},
            {".apk", "application/vnd.android.package-archive"},
            {".asf", "video/*"}, {".avi", "video/*"}, {".bin", "application/*"},
            {".bmp", "image/*"}, {".c", "text/*"}, {".class", "application/*"},
            {".conf", "text/*"}, {".cpp", "text/*"}, {".doc", "application/*"},
            {".docx", "application/*"}, {".xls", "application/*"}, {".xlsx", "application/*"},
            {".exe", "application/*"}, {".gif", "image/*"},
            {".gtar", "application/*"}, {".gz", "application/*"}, {".h", "text/*"},
            {".htm", "text/*"}, {".html", "text/*"}, {".jar", "application/*"},
            {".java", "text/*"}, {".jpeg", "image/*"}, {".jpg", "image/*"},
            {".js", "application/*"}, {".log", "text/*"}, {".m3u", "audio/*"},
            {".m4a", "audio/*"}, {".m4b", "audio/*"}, {".m4p", "audio/*"},
            {".m4u", "video/*"}, {".m4v", "video/*"}, {".mov", "video/*"},
            {".mp2", "audio/*"}, {".mp3", "audio/*"}, {".mp4", "video/*"},
            {".mpc", "application/*"}, {".mpe", "video/*"}, {".mpeg", "video/*"},
            {".mpg", "video/*"}, {".mpg4", "video/*"}, {".mpga", "audio/*"},
            {".msg", "application/*"}, {".ogg", "audio/*"}, {".pdf", "application/*"},
            {".png", "image/*"}, {".pps", "application/*"}, {".ppt", "application/*"},
            {".pptx", "application/*"}, {".prop", "text/*"},
            {".rc", "text/*"}, {".rmvb", "audio/*"}, {".rtf", "application/*"},
            {".sh", "text/*"}, {".tar", "application/*"}, {".tgz", "application/*"},
            {".txt", "text/*"}, {".wav", "audio/*"}, {".wma", "audio/*"},
            {".wmv", "audio/*"}, {".wps", "application/*"}, {".xml", "text/*"},
            {".z", "application/*"}, {".zip", "application/*"}, {"", "*/*"}
    };

    /**
     * 根据文件类型来获取文件的MIME类型
     *
     * @param f 当前的文件
     * @return type 文件的MIME类型
     */
    private static String getMimeType(File f) {
        String type;
        String fName = f.getName();
        int dotIndex = fName.lastIndexOf(".");
        if (dotIndex < 0) {
            return "*/*";
        }

        /* 获取文件的后缀名 */
        String end = fName.substring(dotIndex, fName.length()).toLowerCase();
        if (TextUtils.isEmpty(end)) {
            return "*/*";
        }
        type = "*/*";

        for (int i = 0; i < MIME_TYPES.length; i++) { // 遍历MIME_TYPES
            if (end.equals(MIME_TYPES[i][0])) {
                type = MIME_TYPES[i][1];
            }
        }
        return type;
    }


    /**
     * 打开文件
     */
    public static void openFileByPath(Context context, String path) {
        // An empty path or a missing file is silently ignored.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File f = new File(path);
        if (!f.exists()) {
            return;
        }
        openFile(context, f);
    }

    /**
     * 打开文件
     */
    public static void openFile(Context context, File f) {
        if (f == null) {
            return;
        }
        try {
            String fName = f.getName();
            // This suffix test is case-sensitive, unlike the lowercased MIME lookup.
            if (fName.endsWith(".apk")) {
                IntentHelper.installApk(context, f);
                return;
            }
            Intent intent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            /* 设置intent的Action属性 */
            intent.setAction(Intent.ACTION_VIEW);
            String type = getMimeType(f);
            Log.e("Media)type", type);
            Uri uri;
            // The authority must equal a FileProvider declared as packageName + ".fileProvider".
            // The read grant lets the receiving app open the content URI.
            if (Build.VERSION.SDK_INT >= 23) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", f);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(f);
            }
            intent.setDataAndType(uri, type);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LaunchUtil", "openFile->startActivity ex: " + e.getMessage());
        }
    }

    /**
     * 分享文件列表
     */
    public static void shareFiles(Context context, List<String> filePaths) {
        // A null or empty list does nothing.
        if (filePaths == null || filePaths.size() == 0) {
            return;
        }

        Uri uri;
        String type = null;
        File f;
        ArrayList<Uri> uris = new ArrayList<>();

        // From API 24 on, the method hands off to the scanner and returns, so the loop below
        // builds URIs only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String[] array = new String[filePaths.size()];
            filePaths.toArray(array);
            scanAndShareFiles(context, array);
            return;
        }
        for (String path : filePaths) {
            f = new File(path);
            type = getMimeType(f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", f);
            } else {
                uri = Uri.fromFile(f);
            }

            uris.add(uri);
        }

        sendUris(context, uris, type);
    }

    private static void sendUris(Context context, ArrayList<Uri> uris, String type) {
        boolean hasMoreThanOneFile = uris.size() > 1;
        Intent shareIntent = new Intent(hasMoreThanOneFile ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        if (hasMoreThanOneFile) {
            shareIntent.setType("*/*");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else {
            shareIntent.setType(type);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }
        // The grant flags stay on the inner intent. setFlags replaces the chooser's own flags with
        // NEW_TASK alone.
        shareIntent = Intent.createChooser(shareIntent, "Share");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(shareIntent);
    }

    /**
     * The scanner calls back once per path. URIs collect until their count equals paths.length,
     * and then one share is sent, typed by whichever path finished last. A failed scan still adds
     * its URI, which may be null, and counts toward the total.
     */
    private static void scanAndShareFiles(Context context, String[] paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        MediaScannerConnection.scanFile(context, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String s, Uri uri) {
                uris.add(uri);
                if (uris.size() == paths.length) {
                    String type = getMimeType(new File(s));
                    sendUris(context, uris, type);
                }
            }
        });
    }


    /**
     * Text and subject are always attached. An existing file is shared as "image/jpg". A non-empty
     * path that is not an existing file leaves the intent without a MIME type.
     */
    public static void shareContent(Context context,String title,String subject , String text, String path){

        Intent intent= new Intent(Intent.ACTION_SEND);
        if (path!=null && !path.equals("")){
            File file=new File(path);
            if (file.exists() && file.isFile()){
                // From API 24 the file is shared through the scanner's content URI from its
                // callback. Older versions put a file URI directly.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                    MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // This intent is built inside the callback with the same extras. The
                            // return below keeps the outer chooser from also starting.
                            Intent shareIntent=new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpg");
                            shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(Intent.createChooser(shareIntent,title));
                        }
                    });
                    return;
                }else {
                    Uri uri=Uri.fromFile(new File(path));
                    intent.setType("image/jpg");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }
            }
        }else{
            // With no path, the share is plain text only.
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent,title));
    }

}
