/*
 * Holds one NameModel whose name is the app version name; it is set once in the constructor,
 * exposed as LiveData, and never changed here.
 */
package com.pelnemex.beecut.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.model.NameModel;

public class HomeMeViewModel extends ViewModel {

    private MutableLiveData<NameModel> meData;

    public HomeMeViewModel() {
        meData = new MutableLiveData<>();
        NameModel nameModel = new NameModel();
        nameModel.setName(GlobalApplication.getAppVersionName());
        meData.setValue(nameModel);
    }

    public MutableLiveData<NameModel> getMeData() {
        return meData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
