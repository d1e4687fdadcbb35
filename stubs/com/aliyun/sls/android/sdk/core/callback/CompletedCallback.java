/*
 * Stand-in for the Aliyun SLS Android SDK's CompletedCallback (com.aliyun.sls.android.sdk), which no
 * registry serves.
 */
package com.aliyun.sls.android.sdk.core.callback;

import com.aliyun.sls.android.sdk.LogException;

public interface CompletedCallback<T1, T2> {
    void onSuccess(T1 request, T2 result);

    void onFailure(T1 request, LogException exception);
}
