/*
 * Stand-in for the Aliyun SLS Android SDK's CredentialProvider (com.aliyun.sls.android.sdk), which
 * no registry serves.
 */
package com.aliyun.sls.android.sdk.core.auth;

public abstract class CredentialProvider {
}
