/*
 * Sets up process-wide state when the Android application starts. onCreate stores the singleton
 * and its context, reads manifest meta-data into AppConfig, then initialises helpers, screen size,
 * crash reporting, file logging, the template copy task and the SdkInitializer, in a fixed order.
 * Later steps read values that earlier ones set: getAppContext works only once instance is
 * assigned, and the AppConfig fields must be filled before the tracker and the crash reporter read
 * them. The static screen size lets other code read the normalised display dimensions, and exitApp
 * ends the process after a short delay.
 */
package com.pelnemex.beecut;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.pelnemex.beecut.config.AppConfig;
import com.pelnemex.beecut.util.FileCopier;
import com.pelnemex.beecut.util.FileUtils2;
import com.pelnemex.core.AppContextHolder;
import com.pelnemex.editor.SdkInitializer;
import com.pelnemex.util.AppHelper;
import com.pelnemex.util.DeviceIdUtil;
import com.pelnemex.util.PropertiesLoader;
import com.pelnemex.util.log.LogConfig;
import com.pelnemex.util.log.LogUtil;
import com.pelnemex.util.path.PathUtil;
import com.pelnemex.util.tool.SystemUtil;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class GlobalApplication extends Application {

    private boolean exiting;
    private static GlobalApplication instance;
    /**
     * Filled by initScreenData and zero until onCreate has run. After that, width is the shorter
     * side on phones and the longer side on tablets.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Application context captured in onCreate; initCrashReport reads it.
     */
    private static Context appContext;

    /**
     * Reads bugly_app_id from the secret.properties classpath resource. A missing or empty value
     * logs a debug line and returns the fixed literal below, so the result is never null or empty.
     */
    private String loadBuglyAppId() {
        String id;
        PropertiesLoader pl = new PropertiesLoader("/assets/secret.properties");
        id = pl.getProperty("bugly_app_id");
        if(TextUtils.isEmpty(id)) {
            Log.d("beecut", "load secretKey is null");
            id = "YOUR_BUGLY_APP_ID";
        }
        return id;
    }

    /**
     * Dereferences instance, so a call made before onCreate assigns it throws
     * NullPointerException.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static GlobalApplication getInstance() {
        return instance;
    }


    /**
     * Builds logDir/<sub dir>/running_log.txt and creates the directory and an empty file if they
     * are absent; initLogger calls FileUtils2.initDirs before this. A failed create is only
     * printed, and the path is still returned.
     */
    private String initLogFile() {
        String sdLogDirPath = FileUtils2.logDir
                + File.separator + PathUtil.getSubDirName();
        FileUtils2.ensureDir(sdLogDirPath);
        String logPath = sdLogDirPath + File.separator + "running_log.txt";
        File logFile = new File(logPath);
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return logPath;
    }

    /**
     * Returns null if the package manager cannot find this package.
     */
    public static String getAppVersionName() {
        String versionName = null;
        try {
            versionName = getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Runs only when AppConfig.enabled is false, so initMetaData must run first to set that flag
     * and appVersion.
     */
    private void initCrashReport() {
        if (!AppConfig.enabled) {
            Context context = appContext;
            String packageName = context.getPackageName();
            String processName = readProcessName(android.os.Process.myPid());
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // Uploads are allowed only from the process named exactly after the package, or when
            // the name cannot be read; for example, a process named "<package>:remote" does not
            // upload.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            strategy.setAppChannel(AppConfig.appVersion);
            CrashReport.initCrashReport(appContext, loadBuglyAppId(), AppConfig.enabled, strategy);
            Log.e("GlobalApplication", "crash report initialized");
            CrashReport.setUserId(DeviceIdUtil.getInstanceId(appContext));
        }
    }

    /**
     * Fills AppConfig from manifest meta-data: channel from build_date, enabled from debug_switch,
     * and appVersion from WalleChannelReader or, when that is empty, from category.
     */
    private void initMetaData() {
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            AppConfig.channel = applicationInfo.metaData.getString("build_date");
            AppConfig.appVersion = WalleChannelReader.getChannel(getApplicationContext());
            if (TextUtils.isEmpty(AppConfig.appVersion)) {
                AppConfig.appVersion = applicationInfo.metaData.getString("category");
            }
            AppConfig.enabled = applicationInfo.metaData.getBoolean("debug_switch");
            // A non-empty value from this call replaces appVersion; an empty one makes the code
            // pass the current appVersion to the two-argument overload instead.
            String s = c.k.b.b.a_2.a(GlobalApplication.getAppContext());
            Log.e("initMetaData", AppConfig.channel + AppConfig.appVersion + s);
            if (TextUtils.isEmpty(s)) {
                c.k.b.b.a_2.a(GlobalApplication.getAppContext(), AppConfig.appVersion);
            } else {
                AppConfig.appVersion = s;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the FileCopier template task and registers a listener that only logs success or the
     * error text.
     */
    private void initCopyTask() {
        FileCopier.getInstance().downloadTemplate();
        FileCopier.getInstance().setListener(new FileCopier.Listener() {
            @Override
            public void onDownloadComplete() {
                Log.e("GlobalApplication", "copy success");
            }

            @Override
            public void onError(String s) {
                Log.e("GlobalApplication", s);
            }
        });
    }

    @SuppressLint("NewApi")
    private void initScreenData() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics exists only from API 17, which is why the NewApi lint is suppressed;
        // older devices use getMetrics instead.
        if (android.os.Build.VERSION.SDK_INT < 17) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        } else {
            windowManager.getDefaultDisplay().getRealMetrics(dm);
        }
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        int densityDpi = dm.densityDpi;
        // Phones keep portrait dimensions, tablets keep landscape dimensions
        if (!isTablet(getAppContext())) {
            LogUtil.debug("GlobalApplication", "不是平板 切换分辨率!");
            // Example: a phone that reports 2340x1080 ends as width 1080 and height 2340; a tablet
            // that reports 1600x2560 ends as width 2560 and height 1600.
            if (screenHeight < screenWidth) {
                int temp = screenHeight;
                screenHeight = screenWidth;
                screenWidth = temp;
            }
        } else {
            LogUtil.debug("GlobalApplication", "是平板 切换分辨率!");
            if (screenHeight > screenWidth) {
                int temp = screenHeight;
                screenHeight = screenWidth;
                screenWidth = temp;
            }
        }
        LogUtil.debug("GlobalApplication", "initScreenData mScreenH:" + screenHeight + "mScreenW:" + screenWidth);
    }



    /**
     * SystemUtil.init and FileUtils2.initDirs run before the log file is made. The system info is
     * logged only after enableRemoteLog has applied the file path.
     */
    public void initLogger() {
        SystemUtil.init();
        FileUtils2.initDirs();
        String logPath = initLogFile();
        enableRemoteLog(logPath);
        LogUtil.log("logPath:" + logPath);
        LogUtil.log(SystemUtil.getSystemInfo(getAppContext()));
        LogUtil.log("应用开启，device:" + android.os.Build.DEVICE + "model:" + android.os.Build.MODEL + "MANUFACTURER" + android.os.Build.MANUFACTURER + "versioncode:" + android.os.Build.VERSION.SDK_INT);
    }

    /**
     * Passes the config built by SystemUtil, which initLogger has already initialised, to the
     * SdkInitializer singleton.
     */
    public void initAnalytics() {
        SdkInitializer init = SdkInitializer.getInstance();
        init.init(this, SystemUtil.getSdkConfig());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance must be set first, because getAppContext, which initMetaData and initScreenData
        // use, reads it.
        instance = this;
        appContext = getApplicationContext();
        AppContextHolder.getInstance().init(this);
        // Must come before the tracker, the crash report and the other steps below, which read the
        // AppConfig values it sets.
        initMetaData();
        AppHelper.getInstance().init(GlobalApplication.getInstance());
        AppHelper.getInstance().initCache();
        c.k.a_2 tracker = c.k.a_2.a();
        tracker.a(GlobalApplication.getInstance());
        tracker.a("249", AppConfig.appVersion, AppConfig.channel);
        c.g.b.a_2.a(this, AppConfig.appPackage);
        initScreenData();
        initCrashReport();
        initLogger();
        initCopyTask();
        initAnalytics();
        // maxMemory is in bytes, so dividing by 1024 gives KB; for example, 268435456 becomes
        // 262144.
        Log.e("TAG", "Max memory is " + (int) (Runtime.getRuntime().maxMemory() / 1024) + "KB");
    }

    /**
     * Masks out the screen-size bits of screenLayout. Large and xlarge both compare at or above
     * SIZE_LARGE and count as tablets, while small and normal do not.
     */
    public boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Applies a LogConfig that holds the log file path to the logger returned by LogUtil.getLogger
     * for that name.
     */
    private void enableRemoteLog(String logPath) {
        LogConfig config = new LogConfig(logPath, true, true);
        String commandType = "ApowerEdit";
        LogUtil.getLogger(commandType).applyConfig(config);
    }

    // Reads the process name from /proc/<pid>/cmdline
    private static String readProcessName(int pid) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = in.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // cmdline holds NUL-separated arguments; trim removes trailing NULs and
                // whitespace, since both are at or below the space character. Any read failure
                // falls through to return null.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object;
     * exitApp posts to it.
     */
    Handler handler = new Handler() {
    };

    /**
     * Returns at once. After 500 ms on that handler, it clears exiting and ends the process with
     * status 0.
     */
    public void exitApp() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exiting = false;
                System.exit(0);
            }
        }, 500);
    }
}
