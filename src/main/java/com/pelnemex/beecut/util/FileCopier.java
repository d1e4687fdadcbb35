/*
 * Singleton that copies a bundled asset folder into the app files directory, then fetches a
 * template for the device language and downloads that template's video into the same directory
 * unless it is already there. downloadTemplate runs the asset copy and the template request on a
 * new thread. The download runs on TaskExecutor. Outcomes reach the one registered Listener on the
 * main thread through mainHandler: what 1 means a file completed, and what 0 carries an error
 * string in obj. currentPath keeps the target path of the latest copyFileToCloud call.
 */
package com.pelnemex.beecut.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.bean.AdLandingBean;
import com.pelnemex.beecut.download.DownloadItem;
import com.pelnemex.beecut.download.DownloadListener;
import com.pelnemex.beecut.download.DownloadManager;
import com.pelnemex.util.AppContextProvider;
import com.pelnemex.util.log.LogUtil;
import com.pelnemex.util.thread.TaskExecutor;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.callback.StringCallback;

import common.kit.base.locale.LocaleUtil;
import okhttp3.Call;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileCopier {
    private String tag = "FileUtils";
    private DownloadManager downloadManager;
    private Context context;
    private String currentPath;

    /**
     * Field initializers such as mainHandler and downloadListener run before this body. languages
     * is filled here from the resource array, so it is ready before any download starts.
     */
    private FileCopier() {
        context = GlobalApplication.getAppContext();
        languages = context.getResources().getStringArray(R.array.languages);
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance once under the JVM's class-init lock.
     */
    private static class InstanceHolder {
        public final static FileCopier instance = new FileCopier();
    }

    public static FileCopier getInstance() {
        return InstanceHolder.instance;
    }
    private Listener listener;
    private String[] languages;

    /**
     * This handler is bound to the main looper, so Listener methods always run on the UI thread,
     * whatever thread posted the message. Messages that arrive while no listener is set are
     * dropped.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (listener != null) {
                if (msg.what == 1) {
                    listener.onDownloadComplete();
                }
                if (msg.what == 0) {
                    listener.onError(msg.obj.toString());
                }
            }
        }
    };

    public interface Listener {
        void onDownloadComplete();
        void onError(String message);
    }

    public void downloadTemplate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                copyAssets(context, "font", "asset/font");

                // A language that appears in the resource array is kept, except that "ja" is sent
                // as "jp". Any code not in the array falls back to "en".
                String language = LocaleUtil.getLanguage(AppContextProvider.getContext());
                if (Arrays.asList(languages).contains(language)) {
                    if (language.equals("ja")) {
                        language = "jp";
                    }
                } else {
                    language = "en";
                }
                TemplateLoader.loadTemplate(language, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is reported through the what-0 message, with the
                        // exception text as the message.
                        mainHandler.obtainMessage(0, e.toString()).sendToTarget();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AdLandingBean landingBean;
                        try {
                            // A parse error is reported the same way. A null bean, which Gson
                            // returns for an empty body, produces no callback at all.
                            landingBean = new Gson().fromJson(response, AdLandingBean.class);
                        } catch (JsonParseException e) {
                            mainHandler.obtainMessage(0, e.toString()).sendToTarget();
                            return;
                        }
                        if (landingBean != null) {
                            Log.e(tag, landingBean.getVideo_url());
                            copyFileToCloud(landingBean.getVideo_url());
                        }
                    }
                });
            }
        }).start();
    }
    public String getCurrentPath() {
        return currentPath;
    }

    public void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
    }
    public void copyFileToCloud(String url) {
        DownloadItem downloadItem = new DownloadItem(url);

        // currentPath is set before the existence check, so getCurrentPath points at the file even
        // when no download happens. The file name comes from DownloadItem's parsing of the URL.
        currentPath = FileUtils2.filesDir + File.separator + downloadItem.getFileName();
        File file = new File(currentPath);
        // When the file already exists, the method returns without sending any message to the
        // listener.
        if (file.exists()) {
            return;
        }

        List<DownloadItem> items = new ArrayList<>();
        items.add(downloadItem);
        // Each call builds a new DownloadManager and replaces the field. The download itself runs
        // off the calling thread on TaskExecutor.
        downloadManager = new DownloadManager(context, downloadListener,items);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                downloadManager.startDownload(items);
            }
        });

    }

    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onResult(boolean isSuccess) {
            LogUtil.d(tag, "copyToCloud onCheck: " + isSuccess);
        }

        @Override
        public void onProgress(long downloadSize, long allSize, long speed) {

        }

        @Override
        public void onFileCompleted(int downloadedCount) {
            // Only a completed file notifies the listener. The result is only logged, and the
            // other callbacks do nothing.
            mainHandler.obtainMessage(1).sendToTarget();
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onCancel() {

        }
    };

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Recursive copy from assets into FileUtils2.filesDir. An empty listing is treated as a file,
     * a non-empty one as a folder whose children are copied with the same relative names. For
     * example, with source "font", destination "asset/font" and a child "a.ttf", the next call is
     * ("font/a.ttf", "asset/font/a.ttf"). Existing files are skipped, not overwritten. Any
     * exception is printed and swallowed, which ends only that branch of the copy.
     */
    public void copyAssets(Context context, String sourcePath, String newPath) {
        try {
            // 读取assets目录下sourcePath路径的所有文件、文件夹名字，一维数组
            String[] fileNames = context.getAssets().list(sourcePath);
            // 没有子项时按文件处理
            if (fileNames.length <= 0) {
                // 构建目标File
                File file = new File(FileUtils2.filesDir, newPath);
                if (file.exists()) {
                    return;
                }

                InputStream is = context.getAssets().open(sourcePath);
                FileOutputStream fos = new FileOutputStream(file);
                int len = -1; // 每次读取1024byte到byte数组中

                byte[] buffer = new byte[1024];
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len); // 将byte数组写入文件
                }
                fos.flush();
                is.close();
                fos.close();

            } else { // 产生递归 // 创建file对应的文件夹
                File file = new File(FileUtils2.filesDir, newPath);
                if (!file.exists()) {
                    // mkdirs also creates any missing parent folders of the destination.
                    file.mkdirs();
                }
                for (String fileName : fileNames) {
                    // An empty source path means the assets root, so the child name is used alone,
                    // without a leading separator.
                    if (!sourcePath.equals("")) { // assets 文件夹下的目录
                        copyAssets(context, sourcePath + File.separator + fileName, newPath + File.separator + fileName);
                    } else { // assets 文件夹
                        copyAssets(context, fileName, newPath + File.separator + fileName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }
}
