/*
 * Stand-in for the Aliyun SLS Android SDK's PlainTextAKSKCredentialProvider
 * (com.aliyun.sls.android.sdk), which no registry serves: takes the access key pair, which the
 * stand-in client, sending nothing, never uses.
 */
package com.aliyun.sls.android.sdk.core.auth;

public class PlainTextAKSKCredentialProvider extends CredentialProvider {

    public PlainTextAKSKCredentialProvider(String accessKeyId, String accessKeySecret) {
    }
}
