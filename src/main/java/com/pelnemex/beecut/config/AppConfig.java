/*
 * Holds app-wide settings as static fields: a flag, channel and version strings, two package
 * names, a landing page URL, a permission list and tracking event names. The top-level fields are
 * public, static and non-final, so any code can reassign them at runtime, and readers see whatever
 * value was last set.
 */
package com.pelnemex.beecut.config;

import android.Manifest;

public class AppConfig {

    /**
     * Defaults to true until reassigned.
     */
    public static boolean enabled=true;
    /**
     * Both start as empty strings, so a reader cannot tell an unset value from one deliberately
     * set to empty.
     */
    public static String channel="";
    public static String appVersion="";
    /**
     * Package names stored as plain strings.
     */
    public static String appPackage="com.pelnemex.beecut";
    public static String lightMvPackage="com.pelnemex.lightmv";

    /**
     * Download landing page address, kept as a plain string.
     */
    public static String landingUrl="https://link.example/download";

    public static class PermissionList {
        /**
         * The only exposed array. It lists the external-storage write permission.
         */
        public static final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        static {
            String[] allPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE};
        }
    }

    /**
     * Tracking event names. The string value is what identifies each event, and values keep their
     * own casing: clickEditPageFilterName maps to "click_editpage_filtername", while
     * clickEditPageRotate maps to "click_editPage_Rotate". A value therefore has to be copied
     * exactly rather than rebuilt from its field name.
     */
    public static class TrackEvent
    {

        public static String clickDraftPage="click_draftPage";
        public static String clickMyPage="click_myPage";
        public static String clickStartEdit="click_StartEdit";
        public static String exposeEditPage="expose_editPage";
        public static String clickEditPageTemplate="click_editPage_template";
        public static String exposeLightMvLandingPage="expose_lightMVLandingPage";
        public static String clickLightMvLandingPageBack="click_lightMVLandingPage_back";
        public static String clickLightMvLandingPageDownload="click_lightMVLandingPage_download";
        public static String exposeLightMvLandingPageLoadingFailed="expose_lightMVLandingPage_loadingFailed";
        public static String clickEditPageRotate="click_editPage_Rotate";
        public static String clickEditPageSort="click_editPage_sort";
        public static String clickEditPageEditVideoSplit="click_editPage_editVidoe_spit";
        public static String clickEditPageEditMusicSplit="click_editPage_editMusic_spit";
        public static String clickEditPageEditMusicVolume="click_editPage_editMusic_volume";
        public static String clickEditPageEditVideoSpeed="click_editPage_editVidoe_speed";
        public static String clickEditPageEditMusicSpeed="click_editpage_editmusic_speed";
        public static String clickEditPageTextFront="click_editPage_Text_front";
        public static String clickEditPageTextMotion="click_editPage_Text_motion";
        public static String clickEditPageTextColor="click_editPage_Text_color";
        public static String clickEditPageTextStroke="click_editPage_Text_stroke";
        public static String clickEditPageFilterName="click_editpage_filtername";
        /**
         * Export outcomes use two separate names, one for failure and one for success.
         */
        public static String exposeEditPageExportFailed="expose_editpage_exportfailed";
        public static String exposeEditPageExportSucceed="expose_editpage_exportsucceed";
    }
}
