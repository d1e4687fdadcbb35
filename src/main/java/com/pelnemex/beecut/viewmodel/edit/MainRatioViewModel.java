/*
 * Holds one Progress in LiveData whose progress field records the chosen ratio. setRatio changes
 * that instance and sets it again so observers are notified.
 */
package com.pelnemex.beecut.viewmodel.edit;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pelnemex.beecut.model.timeline.Progress;

public class MainRatioViewModel extends ViewModel {

    private MutableLiveData<Progress> ratioState;


    public MainRatioViewModel() {
        ratioState = new MutableLiveData<>();
        ratioState.setValue(new Progress());
    }

    public MutableLiveData<Progress> getRatioState() {
        return ratioState;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Any int is accepted and stored as is. setValue requires the main thread.
     */
    public void setRatio(int ratio) {
        Progress progress = ratioState.getValue();
        progress.setProgress(ratio);
        ratioState.setValue(progress);
    }
}
