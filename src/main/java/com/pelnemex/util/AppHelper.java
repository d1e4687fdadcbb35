/*
 * Holds one shared Application for the utilities through a lazily created singleton; call init
 * before initCache, because initCache hands the stored Application to the preferences cache and
 * would pass null otherwise.
 */
package com.pelnemex.util;

import android.app.Application;

import com.pelnemex.beecut.util.PreferencesHelper;

/**
 * 应用帮助类，提供初始化方式
 */
public class AppHelper {
    private static Application application;

    private static class SingletonHolder{
        public static final AppHelper INSTANCE = new AppHelper();
    }

    public static AppHelper getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public AppHelper init(Application application){
        // Calling a method on the argument throws right away if it is null, so a null Application
        // is never stored.
        application.getApplicationContext();//避免application为空
        AppHelper.application = application;
        return this;
    }

    public AppHelper initCache(){
        PreferencesHelper.getInstance().init(application);   //初始化用户数据缓存帮助类
        return this;
    }
}
