/*
 * An eagerly created singleton: getInstance always returns the same object, and getContext returns
 * null until init has run.
 */
package com.pelnemex.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.pelnemex.util.MainHandler;

/**
 * Process-wide holder of the application context, filled once by GlobalApplication.onCreate, and
 * of the main-thread handler (MainHandler's).
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public final Handler handler = MainHandler.getHandler();
    private Context context;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // The application context lives as long as the process, so keeping it in a static holder
        // ties no activity to it.
        context = application.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
