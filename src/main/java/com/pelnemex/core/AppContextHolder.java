package com.pelnemex.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Process-wide holder of the application context, filled once by GlobalApplication.onCreate, and
 * of a handler on the main thread.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
