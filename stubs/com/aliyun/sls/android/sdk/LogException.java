/*
 * Stand-in for the Aliyun SLS Android SDK's LogException (com.aliyun.sls.android.sdk), which no
 * registry serves.
 */
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {

    /**
     * Drops errorCode and requestId, which the SDK's LogException keeps.
     */
    public LogException(String errorCode, String message, String requestId) {
        super(message);
    }
}
