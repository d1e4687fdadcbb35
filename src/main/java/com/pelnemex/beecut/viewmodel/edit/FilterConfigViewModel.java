/*
 * Holds one Keyframe in LiveData and records a configuration value in its frame field, changing
 * and setting the same instance again so observers are notified.
 */
package com.pelnemex.beecut.viewmodel.edit;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pelnemex.beecut.model.timeline.Keyframe;

public class FilterConfigViewModel extends ViewModel {

    private MutableLiveData<Keyframe> configState;


    public FilterConfigViewModel() {
        configState = new MutableLiveData<>();
        configState.setValue(new Keyframe());
    }

    public MutableLiveData<Keyframe> getConfigState() {
        return configState;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Overwrites the frame unconditionally; no range is enforced here.
     */
    public void setConfigValue(int value) {
        Keyframe configure = configState.getValue();
        configure.setFrame(value);
        configState.setValue(configure);
    }
}
