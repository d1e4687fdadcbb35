/*
 * Downloads each item of a list over HTTP on a worker thread and reports to a DownloadListener
 * through a Handler on the main looper. run posts start and a true result, then transferAll walks
 * the items. Each file gets up to three attempts, writing through a RandomAccessFile when the path
 * is directly writable and through a StorageUtil stream otherwise. The shared CancelSign is
 * checked between items, before each request and after every buffer, and progress is posted after
 * every buffer.
 */
package com.pelnemex.beecut.download;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;


import com.pelnemex.beecut.util.FileUtils2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.request.RequestCall;
import com.pelnemex.util.log.LogUtil;
import com.pelnemex.util.task.CancelSign;
import com.pelnemex.util.task.ProgressCounter;
import com.pelnemex.audio.util.FileUtil;
import com.pelnemex.audio.util.StorageUtil;


import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.List;

public class DownloadTask implements Runnable {
    private String TAG = "Copy2LocalTask";
    /**
     * Runs on the main looper so listener callbacks reach UI code. The what codes are 0 start, 2
     * result with a Boolean, 4 complete, 6 cancel, 8 progress with a long[] of current, total and
     * speed, and 10 count with an Integer; code 1 and unknown codes are ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case 0:
                    DownloadTask.this.listener.onStart();
                    break;
                case 1:
                default:
                    break;
                case 2:
                    boolean resBool = ((Boolean)msg.obj).booleanValue();
                    DownloadTask.this.listener.onResult(resBool);
                    break;
                case 4:
                    DownloadTask.this.listener.onComplete();
                    break;
                case 6:
                    DownloadTask.this.listener.onCancel();
                    break;
                case 8:
                    Bundle data = msg.getData();
                    long[] progress = data.getLongArray("data");
                    DownloadTask.this.listener.onProgress(progress[0], progress[1], progress[2]);
                    break;
                case 10:
                    int count = ((Integer)msg.obj).intValue();
                    DownloadTask.this.listener.onFileCompleted(count);
            }

        }
    };
    private Context context;
    private List<? extends DownloadItem> items;
    private CancelSign cancelFlag;
    private DownloadListener listener;
    /**
     * Bytes received for the current item, reported as the current progress value. transferAll
     * resets it to zero for each item, and it keeps counting across that item's retries.
     */
    private ProgressCounter progressCounter = new ProgressCounter();

    public DownloadTask(Context context, List<? extends DownloadItem> list, int copyFlag, boolean isAutoRename, CancelSign cancelFlag, DownloadListener listener) {
        this.context = context;
        this.items = list;
        this.cancelFlag = cancelFlag;
        this.listener = listener;
    }

    private void sendCompleteMessage() {
        this.handler.sendEmptyMessage(4);
    }

    private void sendStartMessage() {
        this.handler.sendEmptyMessage(0);
    }

    /**
     * Failed transfers and exceptions from transferFile both raise errorCount, while null or empty
     * items are skipped without counting. A cancel seen before or after an item posts the cancel
     * message and returns, so neither completion message is sent.
     */
    private void transferAll() {
        int size = this.items.size();
        int errorCount = 0;

        for(int i = 0; i < size; ++i) {
            this.progressCounter.set(0L);
            if (this.cancelFlag.isCanceled()) {
                LogUtil.debug(this.TAG, "the Cancel Sign is on!");
                this.sendCancelMessage();
                return;
            }

            DownloadItem node = (DownloadItem)this.items.get(i);
            if (node != null && !node.isEmpty()) {
                try {
                    LogUtil.debug(this.TAG, i + "th / " + size + " start to transferFile");
                    boolean transferred = this.transferFile(node);
                    if (!transferred) {
                        ++errorCount;
                    }

                    if (this.cancelFlag.isCanceled()) {
                        this.sendCancelMessage();
                        return;
                    }
                } catch (Exception ex) {
                    ++errorCount;
                    LogUtil.error(ex, ex.toString());
                }
            } else {
                LogUtil.debug(this.TAG, i + "th is empty");
            }
        }

        // Any failure posts only the complete message. With none, the count message carries size,
        // skipped items included; for example, three items with no failures post 3.
        if (errorCount != 0) {
            this.sendCompleteMessage();
        } else {
            int successCount = size - errorCount;
            this.sendCountMessage(successCount);
        }

    }

    /**
     * Runs on whichever thread executes it, such as the TaskExecutor in DownloadManager. Start and
     * a true result are posted before any item is fetched.
     */
    public void run() {
        this.sendStartMessage();
        this.sendResultMessage(true);
        this.transferAll();
    }

    private void sendResultMessage(boolean isSuccess) {
        Message message = this.handler.obtainMessage();
        message.what = 2;
        message.obj = isSuccess;
        this.handler.sendMessage(message);
    }

    /**
     * Picks a file in FileUtils2.filesDir, renamed through FileUtil.getRenamedPath if that name
     * exists, then calls downloadStream up to three times on that same file with one shared
     * currentProgress. On the direct-write path, a retry therefore seeks past bytes already
     * written. After the third failure the partial file is deleted and false is returned.
     */
    private boolean transferFile(DownloadItem node) {
        String fileUrl = this.selectUrl(node);
        if (TextUtils.isEmpty(fileUrl)) {
            LogUtil.debug(this.TAG, " the file url is empty");
            return false;
        } else {
            File saveFile = this.getLocalFile(node);
            if (saveFile.exists()) {
                saveFile = new File(FileUtil.getRenamedPath(saveFile));
            }

            ProgressCounter currentProgress = new ProgressCounter();
            boolean isSuccess = this.downloadStream(fileUrl, saveFile, currentProgress);
            LogUtil.debug(this.TAG, "transferFileNew firstTime " + isSuccess);
            if (isSuccess) {
                return true;
            } else {
                isSuccess = this.downloadStream(fileUrl, saveFile, currentProgress);
                LogUtil.debug(this.TAG, "transferFileNew secondTime " + isSuccess);
                if (isSuccess) {
                    return true;
                } else {
                    isSuccess = this.downloadStream(fileUrl, saveFile, currentProgress);
                    LogUtil.debug(this.TAG, "transferFileNew lastTime " + isSuccess);
                    if (isSuccess) {
                        return true;
                    } else {
                        this.deleteFile(saveFile);
                        return false;
                    }
                }
            }
        }
    }

    /**
     * Every branch yields filesDir/fileName, so the type checks do not change the result.
     */
    public File getLocalFile(DownloadItem node) {
        return node.isImage() ? new File(FileUtils2.filesDir, node.getFileName()) : (node.isVideo() ? new File(FileUtils2.filesDir, node.getFileName()) : (node.isAudio() ? new File(FileUtils2.filesDir, node.getFileName()) : (node.isDocument() ? new File(FileUtils2.filesDir, node.getFileName()) : new File(FileUtils2.filesDir, node.getFileName()))));
    }

    private void sendCancelMessage() {
        this.handler.sendEmptyMessage(6);
    }

    /**
     * Carries the item's running byte count, the content length (-1 when the server sends none)
     * and the latest speed.
     */
    private void sendProgressMessage(long current, long total, long currentByteSpeed) {
        Message message = this.handler.obtainMessage(8);
        Bundle bundle = new Bundle();
        bundle.putLongArray("data", new long[]{current, total, currentByteSpeed});
        message.what = 8;
        message.setData(bundle);
        this.handler.sendMessage(message);
    }

    private void sendCountMessage(int successCount) {
        Message message = this.handler.obtainMessage();
        message.what = 10;
        message.obj = successCount;
        this.handler.sendMessage(message);
    }

    /**
     * All four getters return the same url, so the result is always node.url. An empty url makes
     * transferFile fail the item without a request.
     */
    public String selectUrl(DownloadItem node) {
        String url = "";
        if (node.isImage()) {
            url = node.getImageUrl();
        } else if (node.isVideo()) {
            url = node.getVideoUrl();
        } else if (node.isAudio()) {
            url = node.getAudioUrl();
        } else {
            url = node.getDefaultUrl();
        }

        return url;
    }

    /**
     * Fetches with 20-second read and write timeouts; a response outside 200-299 is closed and
     * returns false. The finally block closes whichever of the three handles were opened, on every
     * path. A successful save asks MediaScannerConnection to index the file.
     */
    private boolean downloadStream(String fileUrl, File saveFile, ProgressCounter currentProgress) {
        InputStream in = null;
        OutputStream out = null;
        RandomAccessFile accessFile = null;

        boolean saveResult2 = false;
        try {
            if (this.cancelFlag.isCanceled()) {
                LogUtil.debug(this.TAG, "downloadFileStream CancelSign is on");
                boolean isSuccess = false;
                return isSuccess;
            }

            GetBuilder builder = OkHttpUtils.get();
            builder.url(fileUrl);
            OkHttpRequestBuilder getRequest = (OkHttpRequestBuilder) builder;
            RequestCall requestCall = getRequest.build();
            requestCall.readTimeOut(20000L);
            requestCall.writeTimeOut(20000L);
            okhttp3.Response httpResponse = requestCall.execute();
            if (!httpResponse.isSuccessful()) {
                LogUtil.debug(this.TAG, "downloadFileStream http code = " + httpResponse.code());
                httpResponse.close();
                return false;
            }
            okhttp3.ResponseBody response = httpResponse.body();
            long totalSize = response.contentLength();
            in = new BufferedInputStream(response.byteStream());
            LogUtil.debug(this.TAG, "downloadFileStream saveFile = " + saveFile.getAbsolutePath());
            LogUtil.debug(this.TAG, "downloadFileStream totalSize = " + totalSize);
            boolean saveResult1;
            if (FileUtil.canWriteDirectly(saveFile.getAbsolutePath())) {
                // Mode "rwd" writes each content update through to storage before write returns.
                accessFile = new RandomAccessFile(saveFile, "rwd");
                long seek = currentProgress.get();
                // Resumes only when some bytes are already saved and they do not exceed totalSize.
                // For example, 81920 saved of 200000 skips and seeks 81920. With a content length
                // of -1, any saved count exceeds totalSize, so writing starts at offset 0.
                if (seek > 0L && seek <= totalSize) {
                    in.skip(seek);
                    accessFile.seek(seek);
                }

                LogUtil.debug(this.TAG, "downloadFileStream finishedSize = " + currentProgress.get());
                LogUtil.debug(this.TAG, "downloadFileStream seek = " + seek);
                saveResult1 = this.saveToFile(in, accessFile, totalSize, currentProgress);
            } else {
                // This branch skips no input, so each attempt copies the response from its first
                // byte.
                out = StorageUtil.openOutputStream(this.context, saveFile);
                saveResult1 = this.saveToStream(in, out, totalSize, currentProgress);
            }

            if (saveResult1) {
                LogUtil.debug(this.TAG, "downloadFileStream success");
                MediaScannerConnection.scanFile(this.context, new String[]{saveFile.getAbsolutePath()}, null, null);
                saveResult2 = true;
                return saveResult2;
            }
        } catch (Exception ex) {
            LogUtil.error(ex, "downloadFileStream ex");
            saveResult2 = false;
            return saveResult2;
        } finally {
            this.closeInput(in);
            this.closeOutput(out);
            this.closeFile(accessFile);
        }

        // Reached when the save helper returned false, for example after a cancel.
        return saveResult2;
    }

    /**
     * Copies in 81920-byte chunks while read returns a positive count, adding each chunk to both
     * counters. Speed is the latest chunk's bytes over the total elapsed time; for example, 81920
     * bytes at 400 ms gives 81920*1000/400 = 204800 bytes per second. It stays 0 until a
     * millisecond has passed. A cancel seen after a chunk returns false.
     */
    private boolean saveToFile(InputStream in, RandomAccessFile out, long fileSize, ProgressCounter currentProgress) {
        long startTime = System.currentTimeMillis();

        try {
            byte[] buffer = new byte[81920];
            long endTime = 0L;
            long currentByteSpeed = 0L;
            int hasReadBytes = in.read(buffer);

            while(hasReadBytes > 0) {
                out.write(buffer, 0, hasReadBytes);
                currentProgress.add((long)hasReadBytes);
                this.progressCounter.add((long)hasReadBytes);
                endTime = System.currentTimeMillis() - startTime;
                if (endTime > 0L) {
                    currentByteSpeed = (long)(hasReadBytes * 1000) / endTime;
                }

                this.sendProgressMessage(this.progressCounter.get(), fileSize, currentByteSpeed);
                if (this.cancelFlag.isCanceled()) {
                    LogUtil.debug(this.TAG, "saveStream 1 CancelSign is on");
                    boolean isSuccess = false;
                    return isSuccess;
                }
                hasReadBytes = in.read(buffer);
            }

            boolean isSuccess = true;
            return isSuccess;
        } catch (Exception ex) {
            LogUtil.error(ex, "saveStream 1 ex");
            return false;
        }
    }

    /**
     * Uses the same chunk loop, speed formula and cancel check as saveToFile, but writes to an
     * OutputStream; any exception is logged and turns into false.
     */
    private boolean saveToStream(InputStream in, OutputStream out, long fileSize, ProgressCounter currentProgress) {
        long startTime = System.currentTimeMillis();

        try {
            byte[] buffer = new byte[81920];
            long endTime = 0L;
            long currentByteSpeed = 0L;
            int hasReadBytes = in.read(buffer);

            while(hasReadBytes > 0) {
                out.write(buffer, 0, hasReadBytes);
                currentProgress.add((long)hasReadBytes);
                this.progressCounter.add((long)hasReadBytes);
                endTime = System.currentTimeMillis() - startTime;
                if (endTime > 0L) {
                    currentByteSpeed = (long)(hasReadBytes * 1000) / endTime;
                }

                this.sendProgressMessage(this.progressCounter.get(), fileSize, currentByteSpeed);
                if (this.cancelFlag.isCanceled()) {
                    LogUtil.debug(this.TAG, "saveStream 1 CancelSign is on");
                    boolean isSuccess = false;
                    return isSuccess;
                }
                hasReadBytes = in.read(buffer);
            }

            boolean isSuccess = true;
            return isSuccess;
        } catch (Exception ex) {
            LogUtil.error(ex, "saveStream 2 ex");
            return false;
        }
    }

    /**
     * Flushes before closing so buffered bytes reach the stream. All three close helpers catch
     * every Exception, so the cleanup in downloadStream's finally block does not throw.
     */
    private void closeOutput(OutputStream out) {
        if (out != null) {
            try {
                out.flush();
                out.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void closeInput(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void closeFile(RandomAccessFile file) {
        if (file != null) {
            try {
                file.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Removes the partial file after the last failed attempt. The result of delete is ignored, so
     * a file that cannot be removed stays without notice.
     */
    private void deleteFile(File file) {
        try {
            if (file != null) {
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception ignored) {
        }
    }
}
