/*
 * Sends user feedback, optionally with a zip of the log directory. Progress goes to an
 * ActionCallback rather than the LiveData, which only ever holds an empty BaseModel.
 * submitFeedback checks connectivity and the sending flag on the caller's thread, then zips and
 * uploads on a TaskExecutor worker, so onSubmitStart, onFinish and onError from that task run off
 * the caller's thread.
 */
package com.pelnemex.beecut.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.pelnemex.beecut.api.ApiHelper;
import com.pelnemex.beecut.listener.ActionCallback;
import com.pelnemex.beecut.model.BaseModel;
import com.pelnemex.beecut.util.FileUtils2;
import com.pelnemex.util.hash.HashUtil;
import com.pelnemex.util.network.NetworkTypeUtil;
import com.pelnemex.util.thread.TaskExecutor;

import common.kit.base.feedback.FeedbackManager;
import common.kit.base.zip.ZipUtil;

import java.io.File;
import java.util.UUID;

public class FeedbackViewModel extends ViewModel {

    private MutableLiveData<BaseModel> feedbackData;
    /**
     * Set true inside the worker task and cleared after the upload returns, whatever its result.
     */
    boolean sending = false;

    public FeedbackViewModel() {
        feedbackData = new MutableLiveData<>();
        feedbackData.setValue(new BaseModel());
    }

    public MutableLiveData<BaseModel> getFeedbackData() {
        return feedbackData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void submitFeedback(final Context context, final String content, final String email, final boolean withLog,
                               final ActionCallback callback) {
        if (!NetworkTypeUtil.isNetworkConnected(context)) {
            // Without a connection nothing is sent, and onCancel is the only callback.
            callback.onCancel();
            return;
        }

        // While a send is in progress, a new call only gets onSubmitStart again; no second request is
        // queued.
        if (sending) {
            callback.onSubmitStart();
            return;
        }

        TaskExecutor.getInstance("startFeedback").execute(new Runnable() {
            @Override
            public void run() {
                String filePath = null;
                sending = true;
                callback.onSubmitStart();
                // 压缩日志文件
                final File file = new File(FileUtils2.logDir);
                if (withLog && file.exists()) {
                    // Hashing a random UUID gives each archive a fresh file name in filesDir, so
                    // earlier zips are not overwritten.
                    final String hashString = HashUtil.hash(UUID.randomUUID().toString());
                    filePath = FileUtils2.filesDir + File.separator + hashString + ".zip";
                    final ZipUtil compressor = new ZipUtil();
                    compressor.zipFiles(new String[]{FileUtils2.logDir}, filePath);
                }
                // filePath is still null when withLog is false or the log directory is missing,
                // and the feedback is then sent without an attachment.
                final FeedbackManager manager = new FeedbackManager(ApiHelper.buildUrl("/beecut/feedback"));
                if (manager.sendFeedback(content, email, filePath, false)) {
                    callback.onFinish();
                } else {
                    callback.onError();
                }
                sending = false;
            }
        });
    }
}
