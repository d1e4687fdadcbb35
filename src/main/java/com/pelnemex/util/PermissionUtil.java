/*
 * Wraps runtime-permission checks on top of ContextCompat.checkSelfPermission and reads the grant
 * results of permission requests.
 */
package com.pelnemex.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限帮助类
 */
public class PermissionUtil {
    /**
     * 判断是否拒绝权限
     * @param permission 权限
     */
    public static boolean isPermissionDenied(Context context,String permission) {
        // Only PERMISSION_DENIED counts as denied; any other result counts as granted.
        return ContextCompat.checkSelfPermission(context,
                permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 是否任何权限被拒绝
     */
    public static boolean hasAnyDenied(Context context,String... permissions) {
        // Stops at the first denied permission; with no permissions passed, the result is false.
        for(String per: permissions){
            if(isPermissionDenied(context,per)){
                return true;
            }
        }
        return false;
    }
    /**
     * 获取被拒绝的权限列表
     */
    public static String[] getDeniedPermissions(Context context,String... permissions) {
        List<String> list=new ArrayList<>();
        for(String per: permissions){
            if(isPermissionDenied(context,per)){
               list.add(per);
            }
        }
        // Returns null rather than an empty array when nothing is denied, so callers must check
        // for null.
        if(list.size()==0){
            return null;
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * 检验请求结果
     */
    public static boolean verifyGrantResults(@NonNull int[] grantResults) {
        // At least one result must have been returned.
        if (grantResults.length < 1) {
            // An empty result array, as when the request is cancelled, counts as not granted.
            return false;
        }
        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否支持动态请求权限，Android 6.0以上
     */
    public static boolean isRuntimePermissionSupported(){
        // Below API 23 (M), permissions are granted at install time, so there is nothing to
        // request at runtime.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
