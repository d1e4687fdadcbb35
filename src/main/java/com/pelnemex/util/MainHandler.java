/*
 * Exposes one shared Handler bound to the main looper, for posting work to the UI thread from any
 * thread.
 */
package com.pelnemex.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程handler辅助类
 */

public class MainHandler {

    private static Handler handler = new Handler(Looper.getMainLooper()) {
        // Adds nothing to the default handling, so the handler serves only posted Runnables and
        // callbacks.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public static Handler getHandler() {
        return handler;
    }

}
