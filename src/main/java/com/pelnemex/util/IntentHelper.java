/*
 * Builds and starts ACTION_VIEW or launch intents for checking whether packages are installed,
 * opening store pages and URLs, starting other apps, and opening or installing files. Each launch
 * sets FLAG_ACTIVITY_NEW_TASK so it can start from a non-Activity context, and failures are caught
 * and logged rather than thrown. openMarketDetail falls back to openGooglePlayDetail, which goes
 * through openUrl; installApk goes through openFile, which uses getFileProviderAuthority.
 */
package com.pelnemex.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.pelnemex.util.log.LogUtil;

import java.io.File;

/**
 * intent操作帮助类
 */
public class IntentHelper {
    /**
     * 应用是否安装
     * @param pkgName 包名
     */
    public static boolean isAppInstalled(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }

        try {
            // An uninstalled package makes getPackageInfo throw NameNotFoundException, which is
            // caught below and returns false.
            context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 打开应用市场详情
     */
    public static void openMarketDetail(Context context, String pkgName) {
        try {
            Intent it = new Intent( Intent.ACTION_VIEW , Uri.parse("market://details?id="+pkgName));
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app handles the market: scheme, startActivity throws, and the catch opens the
            // web store page instead.
            context.startActivity(it);
        } catch (Exception ex) {
            openGooglePlayDetail(context, pkgName);
        }
    }

    /**
     * 打开应用市场详情
     */
    public static void openGooglePlayDetail(Context context, String pkgName) {
        openUrl(context, "https://play.google.com/store/apps/details?id="+pkgName);
    }

    /**
     * 使用系统浏览器跳转到指定url
     */
    public static void openUrl(Context context,String url){
        // Only null is rejected; an empty or malformed URL reaches startActivity, and its failure
        // is caught and printed.
        if(url==null) {
            return;
        }

        //使用系统浏览器打开
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过拉起activity
     */
    public static void launchApp(Context context, String pkgName) {
        Intent intentWX = null;
        try {
            intentWX = context.getPackageManager()
                    .getLaunchIntentForPackage(pkgName);
            // getLaunchIntentForPackage returns null when the package has no launchable activity,
            // and then nothing happens.
            if (intentWX != null) {
                intentWX.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intentWX);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openFile(Context context,File file,String type) {

        if(file==null||!file.exists()){
            LogUtil.error("GooglePlayUtil", "file not exists.");
            return;
        }

        try {
            Intent it = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri fileUri = FileProvider.getUriForFile(context,getFileProviderAuthority(context), file);
                //URI 读写权限
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                it.setDataAndType(fileUri, type);
            } else {
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.setDataAndType(Uri.fromFile(file), type);
            }
            context.startActivity(it);
        }catch(Exception e){
            LogUtil.logException(e,"GooglePlayUtil openFile file ex.");
        }
    }
    /**
     * 获取FileProvider声明的authority
     */
    public static String getFileProviderAuthority(Context context){
        // Must match the provider authority declared in the manifest; for package
        // "com.example.app" this gives "com.example.app.fileProvider".
        return context.getPackageName()+".fileProvider";
    }

    public static void installApk(Context context,File file) {
        // The APK MIME type lets the system package installer handle the file.
        openFile(context,file,"application/vnd.android.package-archive");
    }
}
