/*
 * Routes error and info messages to the Android log, prefixing each with the calling thread id,
 * file, line and method found by walking the current stack. Every public method ends in
 * logInfoWithTag or logErrorWithCause. Both of those return at once while the shared static
 * disabled flag is true.
 */
package com.pelnemex.audio.util;

import android.util.Log;

public class AudioLog {

    /**
     * Starts as true, so nothing reaches the Android log until some caller sets it to false.
     */
    public static boolean disabled=true;

    public static void logError(String msg) {
        logErrorWithTag("AudioEdit", msg);
    }

    public static void logInfo(String msg) {
        // An empty tag gives the Android tag "AudioEdit-", while errors use "AudioEdit" with no
        // suffix.
        logInfoWithTag("", msg);
    }

    public static void logErrorWithTag(String tag, String msg) {
        logErrorWithCause(tag, msg, null);
    }

    public static void logInfoWithTag(String tag, String msg) {
        if(disabled){
            return;
        }

        Log.i("AudioEdit-" + tag, callerLocation() + msg);
    }

    public static void logException(String msg, Throwable e) {
        logErrorWithCause("AudioEdit", msg, e);
    }

    public static void logErrorWithCause(String tag, String msg, Throwable tr) {
        if(disabled){
            return;
        }

        Log.e(tag, callerLocation() + msg, tr);
    }

    /**
     * Skips native frames and frames of Thread (getStackTrace itself) and of AudioLog, so the
     * first frame left is the code that called the logger; returns "" when every frame is skipped.
     */
    private static String callerLocation() {
        StackTraceElement[] traceElementArray = Thread.currentThread().getStackTrace();
        if (traceElementArray == null) {
            return "";
        }

        for (StackTraceElement traceElement : traceElementArray) {
            if (traceElement.isNativeMethod()) {
                continue;
            } else {
                if (traceElement.getClassName().equals(
                        Thread.class.getName()) == false && traceElement.getClassName()
                        .equals(AudioLog.class.getName()) == false) {
                    return "[" + Thread.currentThread().getId()
                            + ": " + traceElement.getFileName() + " : " + traceElement
                            .getLineNumber() + " : " + traceElement.getMethodName() + "]---";
                }
            }
        }

        return "";
    }
}
