/*
 * Stand-in for the Aliyun SLS Android SDK's PlainTextAKSKCredentialProvider
 * (com.aliyun.sls.android.sdk), which no registry serves: holds the access key pair.
 */
package com.aliyun.sls.android.sdk.core.auth;

public class PlainTextAKSKCredentialProvider extends CredentialProvider {
    private final String accessKeyId;
    private final String accessKeySecret;

    public PlainTextAKSKCredentialProvider(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }
}
