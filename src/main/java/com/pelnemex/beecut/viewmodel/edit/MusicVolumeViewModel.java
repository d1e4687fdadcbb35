/*
 * Holds one LayerState in LiveData and maps volume controls onto its fields: muted goes to locked,
 * enabled to visible, and the volume level to index. Each setter changes the same instance and
 * sets it again with setValue, so calls must come from the main thread.
 */
package com.pelnemex.beecut.viewmodel.edit;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pelnemex.beecut.model.timeline.LayerState;

public class MusicVolumeViewModel extends ViewModel {

    private MutableLiveData<LayerState> volumeState;


    public MusicVolumeViewModel() {
        volumeState = new MutableLiveData<>();
        volumeState.setValue(new LayerState());
    }

    public MutableLiveData<LayerState> getVolumeState() {
        return volumeState;
    }

    public void setMuted(boolean muted) {
        LayerState state = volumeState.getValue();
        state.setLocked(muted);
        volumeState.setValue(state);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void setVolumeEnabled(boolean enabled) {
        LayerState state = volumeState.getValue();
        state.setVisible(enabled);
        volumeState.setValue(state);
    }

    /**
     * The level is stored unchecked.
     */
    public void setVolume(int value) {
        LayerState state = volumeState.getValue();
        state.setIndex(value);
        volumeState.setValue(state);
    }
}
