/*
 * Holds only a LiveData with an EmptyModel set in the constructor; no method here changes it, so
 * observers receive only that initial value.
 */
package com.pelnemex.beecut.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pelnemex.beecut.model.EmptyModel;

public class PreViewPlayerViewModel extends ViewModel {

    private MutableLiveData<EmptyModel> playerData;

    public PreViewPlayerViewModel() {
        playerData = new MutableLiveData<>();
        playerData.setValue(new EmptyModel());
    }

    public MutableLiveData<EmptyModel> getPlayerData() {
        return playerData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

}
