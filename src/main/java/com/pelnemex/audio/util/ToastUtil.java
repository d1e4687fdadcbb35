/*
 * Shows short toasts from any thread by posting them to the handler held by AppContextHolder, so
 * they run on that handler's thread with the app context. The int overload looks up its string
 * resource only when the post runs.
 */
package com.pelnemex.audio.util;

import android.widget.Toast;

import com.pelnemex.core.AppContextHolder;

public class ToastUtil {
    public static void showToast(final String s) {
        AppContextHolder.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContextHolder.getInstance().getContext(), s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(final int id) {
        AppContextHolder.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContextHolder.getInstance().getContext(), AppContextHolder.getInstance().getContext().getString(id), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
