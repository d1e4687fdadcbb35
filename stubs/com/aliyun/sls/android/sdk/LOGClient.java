/*
 * Stand-in for the Aliyun SLS Android SDK's LOGClient (com.aliyun.sls.android.sdk), which no
 * registry serves. The real client posts log groups to the SLS telemetry service; this one sends
 * nothing over the network: it takes each post, writes it to the SDK's log (SLSLog, when enabled)
 * and answers the callback with success at once.
 */
package com.aliyun.sls.android.sdk;

import android.content.Context;

import com.aliyun.sls.android.sdk.core.auth.CredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

public class LOGClient {
    private final String endpoint;

    public LOGClient(Context context, String endpoint, CredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        this.endpoint = endpoint;
    }

    public void asyncPostLog(PostLogRequest request,
                             CompletedCallback<PostLogRequest, PostLogResult> completedCallback) throws LogException {
        if (request == null || request.mlogGroup == null) {
            throw new LogException("InvalidRequest", "no log group to post", "");
        }
        SLSLog.logDebug("post " + endpoint + "/" + request.mProject + "/" + request.mLogStoreName + " "
                + request.mlogGroup.LogGroupToJsonString());
        if (completedCallback != null) {
            // Calls onSuccess on the caller's thread, before asyncPostLog returns, while the SDK
            // posts on a worker thread and calls back from there.
            completedCallback.onSuccess(request, new PostLogResult());
        }
    }
}
