/*
 * Gives static code the application context held by AppContextHolder, and uses that context to
 * test whether the app's locale language is Chinese.
 */
package com.pelnemex.util;

import android.content.Context;

import com.pelnemex.core.AppContextHolder;

import common.kit.base.locale.LocaleUtil;

/**
 * Static access to the application context that GlobalApplication registered.
 */
public class AppContextProvider {

    public static Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    /**
     * True when the device language is Chinese.
     */
    public static boolean isChineseVersion() {
        // The constant comes first, so a null language gives false instead of an exception.
        return "zh".equals(LocaleUtil.getLanguage(getContext()));
    }
}
