/*
 * Stand-in for the Aliyun SLS Android SDK's PostLogResult (com.aliyun.sls.android.sdk.result), which
 * no registry serves.
 */
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {
}
