/*
 * Decides where the ad landing video comes from and reports progress through one SettingsModel
 * whose mode holds the status. loadAd runs from the constructor. If FileCopier already holds a
 * path to an existing file, that path is used. Otherwise a language-specific template is fetched
 * over the network, and its video_url is taken and stored back in FileCopier. The status is 1 at
 * the start, then 2 once videoUrl is usable, or 3 after a failed request or an unusable response,
 * with a failure event reported alongside 3.
 */
package com.pelnemex.beecut.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.bean.AdLandingBean;
import com.pelnemex.beecut.config.AppConfig;
import com.pelnemex.beecut.logging.BehaviorLogger;
import com.pelnemex.beecut.model.SettingsModel;
import com.pelnemex.beecut.util.FileCopier;
import com.pelnemex.beecut.util.TemplateLoader;
import com.pelnemex.util.AppContextProvider;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.callback.StringCallback;

import common.kit.base.locale.LocaleUtil;

import okhttp3.Call;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class AdLandingViewModel extends ViewModel {

    private MutableLiveData<SettingsModel> landingData;
    /**
     * Package-visible; holds either the local file path or the URL parsed from the template, and
     * is read through getVideoUrl.
     */
    String videoUrl;
    private String[] languages;

    public AdLandingViewModel() {
        landingData = new MutableLiveData<>();
        landingData.setValue(new SettingsModel());
        // 加载语言包
        languages = GlobalApplication.getAppContext().getResources().getStringArray(R.array.languages);
        // Must follow the languages load, since the network branch of loadAd checks the device
        // language against that array.
        loadAd();
    }

    public void loadAd() {
        // 判断本地广告落地页文件
        videoUrl = FileCopier.getInstance().getCurrentPath();
        updateStatus(1);
        if (!TextUtils.isEmpty(videoUrl) && new File(videoUrl).exists()) {
            updateStatus(2);
        } else {
            // 从网络加载视频
            // 语言
            String language = LocaleUtil.getLanguage(AppContextProvider.getContext());
            List<String> languageList = Arrays.asList(languages);
            // Languages found in the array are sent as they are, except "ja", which the template
            // request expects as "jp"; any language missing from the array falls back to "en".
            if (languageList.contains(language)) {
                if ("ja".equals(language)) {
                    language = "jp";
                }
            } else {
                language = "en";
            }
            TemplateLoader.loadTemplate(language, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int code) {
                    updateStatus(3);
                    BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.exposeLightMvLandingPageLoadingFailed);
                }

                @Override
                public void onResponse(String response, int code) {
                    // 解析
                    Gson gson = new Gson();
                    AdLandingBean bean;
                    try {
                        // A malformed body becomes a null bean instead of an exception, so it ends
                        // in status 3 just like a missing video_url.
                        bean = gson.fromJson(response, AdLandingBean.class);
                    } catch (JsonParseException e) {
                        bean = null;
                    }
                    if (null != bean && !TextUtils.isEmpty(bean.getVideo_url())) {
                        videoUrl = bean.getVideo_url();
                        FileCopier.getInstance().setCurrentPath(videoUrl);
                        updateStatus(2);
                    } else {
                        updateStatus(3);
                        BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.exposeLightMvLandingPageLoadingFailed);
                    }
                }
            });
        }
    }

    public MutableLiveData<SettingsModel> getLandingData() {
        return landingData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Mutates the one SettingsModel set in the constructor, so getValue is never null here, and
     * re-sets it so observers fire; setValue requires the main thread, including when called from
     * the request callbacks.
     */
    public void updateStatus(final int state) {
        final SettingsModel model = landingData.getValue();
        model.setMode(state);
        landingData.setValue(model);
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
