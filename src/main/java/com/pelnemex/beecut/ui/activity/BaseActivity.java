/*
 * Common base for the app's screens: it registers each instance with ActivityStack on creation and
 * removes it on destruction, logs resume and stop, and offers a check of whether the app's process
 * is in the foreground. Subclasses must call through to these overrides to keep the stack
 * accurate.
 */
package com.pelnemex.beecut.ui.activity;

import android.app.ActivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelnemex.util.log.LogUtil;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Scans the running processes for one whose name equals the package name and whose importance
     * is foreground; a null list or no match returns false. Only a process named exactly after the
     * package counts.
     */
    public boolean isAppInForeground() {
        android.app.ActivityManager activityManager = (android.app.ActivityManager) getApplicationContext().getSystemService(android.content.Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        LogUtil.d("BaseActivity","onResume");
        super.onResume();
    }

    @Override
    protected void onStop() {
        LogUtil.d("BaseActivity","onStop");
        super.onStop();
        // The check here only writes a log line; nothing else depends on its result.
        if (!isAppInForeground()){
            LogUtil.d("BaseActivity","不在前台");
        }
    }

}
