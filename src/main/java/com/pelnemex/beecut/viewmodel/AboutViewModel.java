/*
 * Builds the About screen's single LabelModel once, when the ViewModel is created, and exposes it
 * as LiveData; nothing here updates it afterwards.
 */
package com.pelnemex.beecut.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.LabelModel;

import java.util.Locale;

public class AboutViewModel extends ViewModel {

    private MutableLiveData<LabelModel> aboutData;

    public AboutViewModel() {
        aboutData = new MutableLiveData<>();
        final LabelModel model = new LabelModel();
        // The label is the about_version string formatted with the app version name.
        model.setLabel(GlobalApplication.getAppContext()
                .getString(R.string.about_version, GlobalApplication.getAppVersionName()));
        final String language = Locale.getDefault().getLanguage().toLowerCase();
        // Enabled is true only when the device's default language is Chinese ("zh"); any other
        // language, e.g. "en", leaves it false.
        model.setEnabled("zh".equals(language));
        aboutData.setValue(model);
    }

    public MutableLiveData<LabelModel> getAboutData() {
        return aboutData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
