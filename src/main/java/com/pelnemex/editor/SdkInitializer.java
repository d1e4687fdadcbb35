/*
 * Configures and starts the video editing SDK once per process through a lazily created singleton.
 * init stores the application context, reads the app key, secret and debug flag from the manifest
 * meta-data, and then runs initSdk. initSdk builds the UI and export configurations from a fresh
 * ConfigData, hands them to the SdkService and finally calls SdkEntry.initialize. The initialized
 * flag is set only when that last call reports success, so a failed attempt can be repeated by
 * calling init again. Other classes reach the stored context through getContext.
 */
package com.pelnemex.editor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;

import com.pelnemex.beecut.R;
import com.pelnemex.wxeditsdk.api.ConfigData;
import com.vecore.base.lib.utils.FileUtils;
import com.vecore.models.Watermark;
import com.veuisdk.SdkEntry;
import com.veuisdk.SdkService;
import com.veuisdk.manager.ExportConfiguration;
import com.veuisdk.manager.UIConfiguration;

public class SdkInitializer {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile SdkInitializer instance;
    /**
     * Set only after SdkEntry.initialize returns true; it keeps init from repeating setup.
     */
    private boolean initialized = false;
    private String appKey;
    private String appSecret;
    private boolean debugEnabled;
    private Context appContext;
    private SdkInitializer(){}

    /**
     * The unlocked null check keeps the common path free of locking, and the second check inside
     * the class monitor stops two threads that both saw null from creating two instances.
     */
    public static SdkInitializer getInstance(){
        if(instance == null){
            synchronized (SdkInitializer.class){
                if(instance == null){
                    instance = new SdkInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before initSdk and before anything that uses getContext, such as
     * CaptionManager.loadStyle. Once a call succeeds, later calls do nothing, even when they pass
     * a different context.
     */
    public void init(Context appContext, String clientId){
        if (!initialized){
            this.appContext = appContext;
            // Meta-data must be read before initSdk, which passes appKey, appSecret and
            // debugEnabled on to the SDK.
            readMetaData(appContext);
            boolean initResult = initSdk();
            if (initResult){
                initialized = true;
            }
        }
    }

    /**
     * Assumes appContext was already set by init, because it is used for the string resource in
     * applyUiConfig and for the storage directory. Returns the result of SdkEntry.initialize,
     * which init uses to decide whether setup is done.
     */
    public boolean initSdk(){

        ConfigData.a(true);
        ConfigData mConfigData = new ConfigData();
        // Every module switch is read from a field of this one ConfigData instance; only the
        // filter type and the TRANSITION clip module are fixed values here.
        UIConfiguration.Builder uiConfiguration = new UIConfiguration.Builder()
                .enableCollage(mConfigData.C)//拼图
                .enableCover(mConfigData.E)
                .enableGraffiti(mConfigData.F)
                .enableSoundEffect(mConfigData.p)//音效
                .enableDewatermark(mConfigData.B)//去水印
                .enableDraft(mConfigData.A)//草稿
                .useCustomAlbum(mConfigData.W)//自定义相册
                .enableWizard(mConfigData.c)//引导，是否允许
                .enableAutoRepeat(mConfigData.d)
                .setVoiceLayoutType(mConfigData.J) //录音APP类型
                .setAlbumSupportFormat(mConfigData.H)
                .setVideoProportion(mConfigData.G)
                .setFilterType(3)
                .setMediaCountLimit(mConfigData.I)
                .enableAlbumCamera(mConfigData.L)
                .setEditAndExportModuleVisibility(
                        UIConfiguration.EditAndExportModules.SOUNDTRACK, mConfigData.t)
                .setEditAndExportModuleVisibility(
                        UIConfiguration.EditAndExportModules.DUBBING, mConfigData.u)
                .setEditAndExportModuleVisibility(
                        UIConfiguration.EditAndExportModules.SOUND, mConfigData.s)
                .setEditAndExportModuleVisibility(
                        UIConfiguration.EditAndExportModules.MUSIC_MANY, mConfigData.r)
                .setEditAndExportModuleVisibility(
                        UIConfiguration.EditAndExportModules.FILTER, mConfigData.v)
                .setEditAndExportModuleVisibility(
                        UIConfiguration.EditAndExportModules.TITLING, mConfigData.w)
                .setEditAndExportModuleVisibility(
                        UIConfiguration.EditAndExportModules.SPECIAL_EFFECTS,
                        mConfigData.x)
                .setEffectUrl(ConfigData.D0)
                .setEditAndExportModuleVisibility(
                        UIConfiguration.EditAndExportModules.EFFECTS, mConfigData.y)
                .setEditAndExportModuleVisibility(
                        UIConfiguration.EditAndExportModules.CLIP_EDITING,
                        mConfigData.z)
                .setClipEditingModuleVisibility(
                        UIConfiguration.ClipEditingModules.IMAGE_DURATION_CONTROL,
                        mConfigData.f)
                .setClipEditingModuleVisibility(
                        UIConfiguration.ClipEditingModules.EDIT, mConfigData.g)
                .setClipEditingModuleVisibility(
                        UIConfiguration.ClipEditingModules.TRIM, mConfigData.h)
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.VIDEO_SPEED_CONTROL,
                        mConfigData.i)
                .setClipEditingModuleVisibility(
                        UIConfiguration.ClipEditingModules.SPLIT, mConfigData.j)
                .setClipEditingModuleVisibility(
                        UIConfiguration.ClipEditingModules.COPY, mConfigData.k)
                .setClipEditingModuleVisibility(
                        UIConfiguration.ClipEditingModules.PROPORTION,
                        mConfigData.l)
                .setClipEditingModuleVisibility(
                        UIConfiguration.ClipEditingModules.SORT, mConfigData.m)
                .setClipEditingModuleVisibility(
                        UIConfiguration.ClipEditingModules.TEXT, mConfigData.n)
                .setClipEditingModuleVisibility(
                        UIConfiguration.ClipEditingModules.REVERSE,
                        mConfigData.o)
                .setClipEditingModuleVisibility(
                        UIConfiguration.ClipEditingModules.TRANSITION,
                        true);


        // These extra setters act on the same builder and run before get() builds the
        // configuration, so they are part of the result.
        applyUiConfig(uiConfiguration, mConfigData);
        uiConfiguration.setSoundUrl(ConfigData.E0, ConfigData.F0);
        uiConfiguration.setResouceTypeUrl(ConfigData.E0);
        uiConfiguration.setAEUrl(ConfigData.D0);

        // get() ends the builder chain, and the UIConfiguration it returns is what
        // initConfiguration receives.
        UIConfiguration uiConfig = uiConfiguration.enableLocalMusic(mConfigData.u0).enableTitlingAndSpecialEffectOuter(mConfigData.v0).get();


        // Export settings are mostly constants; only the trailer path, video duration, text
        // watermark switch and watermark position come from ConfigData.
        ExportConfiguration exportConfig = new ExportConfiguration.Builder()
                .setSavePath(null)
                .setVideoMaxWH(960)
                .setVideoBitRate(4.0)//设置视频生成码率
                .setVideoFrameRate(30)//设置视频生成帧数
                .setTrailerPath(mConfigData.b)//设置视频片尾
                .setTrailerDuration(2.0F)
                .setVideoDuration(mConfigData.Q)
                .setImportVideoDuration(0.0F)
                .setWatermarkShowMode(Watermark.MODE_DEFAULT)
                .enableTextWatermark(mConfigData.N)
                .setTextWatermarkContent("watarmark")
                .setTextWatermarkSize(10)
                .setTextWatermarkColor(Color.WHITE)
                .setTextWatermarkShadowColor(Color.BLACK)
                .setWatermarkPosition(mConfigData.P)
                .get();

        // When no service is returned, both configurations are skipped, but the initialization
        // below still runs and can still report success.
        SdkService mSdkService = SdkEntry.getSdkService();
        if (mSdkService != null) {
            mSdkService.initConfiguration(exportConfig, uiConfig);
        }

        // debugEnabled is false when the meta-data has no debug entry, because Bundle.getBoolean
        // defaults to false, and also when readMetaData failed.
        SdkEntry.enableDebugLog(debugEnabled);

        // The working directory for the SDK is a subdirectory named rdve, which FileUtils resolves
        // against the app context.
        final String mStrCustomPath = FileUtils.getExternalFilesDirEx(appContext,
                "rdve").getAbsolutePath();
        Log.d("TEST", "mStrCustomPath:" +mStrCustomPath);
        // appKey and appSecret are whatever readMetaData found; they stay null if the package
        // lookup failed.
        return SdkEntry.initialize(appContext, mStrCustomPath, appKey, appSecret,
                null);
    }

    /**
     * Changes the caller's builder in place and returns nothing; initSdk relies on that change.
     */
    private void applyUiConfig(UIConfiguration.Builder uiConfiguration,
                               ConfigData mConfigData) {
        // One ConfigData string is reused for every resource URL setter below. The cloud music
        // setter instead gets ConfigData's static values, fixed attribution text and a localized
        // string resource.
        String persistable = mConfigData.a;
        uiConfiguration
                .enableNewMV(mConfigData.e, persistable)
                .setTitlingUrl(persistable)
                .setFontUrl(persistable)
                .setSpecialEffectsUrl(persistable)
                .setFilterUrl(persistable)
                .setTransitionUrl(persistable)
                .setNewMusicUrl(persistable)
                .setNewCloudMusicUrl(ConfigData.E0, ConfigData.F0, "Jason Shaw", "audionautix.com", "https://audionautix.com", appContext.getString(R.string.yunmusic_sign), "http://d.56show.com/accredit/accredit.jpg")
                .setSoundUrl(ConfigData.E0, ConfigData.F0);
    }

    /**
     * Fills appKey, appSecret and debugEnabled from the application's manifest meta-data. If the
     * package lookup throws, the stack trace is printed and the fields keep their previous values.
     */
    private void readMetaData(Context context){
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appKey = applicationInfo.metaData.getString("com.rd.core.app_key");
            appSecret = applicationInfo.metaData.getString("com.rd.core.app_secret");
            debugEnabled = applicationInfo.metaData.getBoolean("debug");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until init has run.
     */
    public Context getContext() {
        return appContext;
    }
}
