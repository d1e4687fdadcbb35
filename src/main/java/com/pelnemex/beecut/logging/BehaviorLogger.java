/*
 * Sends user-action events to the Aliyun Log Service. The constructor reads the device id, app
 * version, language, install source, device model, OS version and network type once, then builds
 * one LOGClient. Each report call copies those values and the action name into a log entry, wraps
 * it in a one-entry LogGroup and posts it asynchronously. The SDK reports the outcome through a
 * callback, which forwards it as a Message to a Handler on the thread that built the instance.
 */
package com.pelnemex.beecut.logging;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import common.kit.base.locale.LocaleUtil;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.SLSLog;
import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.pelnemex.util.AppContextProvider;
import com.pelnemex.util.DeviceIdUtil;
import com.pelnemex.util.network.NetworkTypeUtil;
import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.config.AppConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BehaviorLogger {
    private String uuid;
    private String appVersion;
    private String language;
    private String installSource;
    private String deviceModel;
    private String osVersion;

    /**
     * Read once in the constructor, so it does not follow network changes later in the session.
     */
    private String networkType;

    private LOGClient client;

    /**
     * Set only by messages whose what is 1530101; the post callbacks in this class send 9 and 10.
     */
    private String lastServerMessage;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9:
                case 10:
                    // post results need no handling
                    break;
                case 1530101:
                    // Expects obj to be a String; any other type throws ClassCastException here.
                    lastServerMessage = (String) msg.obj;
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * The holder class loads on the first call, so the shared instance and its client are built
     * lazily and once. The constructor is public, so constructing directly builds a separate
     * client.
     */
    public static BehaviorLogger getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        public static final BehaviorLogger INSTANCE = new BehaviorLogger();
    }

    public BehaviorLogger() {
        uuid = DeviceIdUtil.getInstanceId(GlobalApplication.getAppContext());
        appVersion = GlobalApplication.getAppVersionName();
        language = LocaleUtil.getLanguage(AppContextProvider.getContext());
        // Taken from AppConfig.appVersion, not from the package version read on the line above.
        installSource = AppConfig.appVersion;

        deviceModel = Build.BRAND + " " + Build.MODEL;
        osVersion = "Android " + Build.VERSION.RELEASE;

        networkType = NetworkTypeUtil.getNetworkType(GlobalApplication.getAppContext());
        initClient();
    }

    private void initClient() {
        PlainTextAKSKCredentialProvider aKSKCredentialProvider = new PlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID",
                "YOUR_ACCESS_KEY_SECRET");
        // Allows 15 s each for connecting and for socket reads, at most 5 requests in flight and
        // up to 2 retries per failed request. Unsent logs are not cached locally, and any network
        // type is allowed.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        conf.setCachable(false);
        conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);

        // Turns on the SDK's internal logging.
        SLSLog.enableLog();
        client = new LOGClient(GlobalApplication.getAppContext(), "cn-hongkong.log.aliyuncs.com", aKSKCredentialProvider, conf);
    }

    public void reportAction(String action) {
        // While AppConfig.enabled is true the call returns before building anything, so no event
        // is sent.
        if (AppConfig.enabled){
            return;
        }
        LogGroup logGroup = new LogGroup();
        Log log1 = new Log();
        // Keys wrapped in double underscores carry the shared device and app context; only the
        // action value changes from call to call.
        log1.PutContent("__uuid__", uuid);
        log1.PutContent("__version__", appVersion);
        log1.PutContent("__currentLanguage__", language);
        log1.PutContent("__installSource__", installSource);
        log1.PutContent("__networkType__", networkType);
        log1.PutContent("__deviceModel__", deviceModel);
        log1.PutContent("__osVersion__", osVersion);
        log1.PutContent("action", action);

        logGroup.PutLog(log1);

        try {
            // Both report methods post to the same project and log store names.
            PostLogRequest request = new PostLogRequest("wx-user-behavior","249", logGroup);
            // Returns at once; the callback runs later on an SDK thread, which is why results go
            // through the handler.
            client.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    // Message.obtain takes a pooled message already targeted at the handler, so
                    // sendToTarget delivers it on the handler's thread.
                    Message msg = Message.obtain(handler);
                    msg.what = 10;//success
                    msg.sendToTarget();
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    Message msg = Message.obtain(handler);
                    msg.what = 9;
                    msg.obj = exception.getMessage();
                    msg.sendToTarget();
                }
            });
        } catch (LogException e) {
            // A LogException thrown while building or submitting the request is only printed; the
            // event is dropped and the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * Adds the shared context fields to the caller's own Log object, so the passed entry is
     * changed and should not be reused for another report.
     */
    public void reportActionWithLog(String mark, Log log1) {
        if (AppConfig.enabled){
            return;
        }
        LogGroup logGroup = new LogGroup();
        log1.PutContent("__uuid__", uuid);
        log1.PutContent("__version__", appVersion);
        log1.PutContent("__currentLanguage__", language);
        log1.PutContent("__installSource__", installSource);
        log1.PutContent("__networkType__", networkType);
        log1.PutContent("__deviceModel__", deviceModel);
        log1.PutContent("__osVersion__", osVersion);
        // Stores the current time formatted in GMT, not a zone name, under the timeZone key.
        log1.PutContent("timeZone", formatTimestamp());
        // The mark argument is stored as the action, under the same key that reportAction uses.
        log1.PutContent("action", mark);
        logGroup.PutLog(log1);

        try {
            PostLogRequest request = new PostLogRequest("wx-user-behavior","249", logGroup);
            client.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    Message msg = Message.obtain(handler);
                    msg.what = 10;
                    msg.sendToTarget();
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    Message msg = Message.obtain(handler);
                    msg.what = 9;
                    msg.obj = exception.getMessage();
                    msg.sendToTarget();
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }

    private static String formatTimestamp() {
        // Builds a new formatter on each call because SimpleDateFormat keeps internal state and is
        // not safe to share between threads. Locale.US keeps the digits Western whatever the
        // device language.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("gmt"));
        Date date = new Date();
        return formatter.format(date);
    }
}
