/*
 * Keeps the home screen's tab index as the count of one CounterModel, published through LiveData.
 */
package com.pelnemex.beecut.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pelnemex.beecut.model.CounterModel;

public class HomeViewModel extends ViewModel {

    private MutableLiveData<CounterModel> homeData;

    public HomeViewModel() {
        homeData = new MutableLiveData<>();
        homeData.setValue(new CounterModel());
    }

    public MutableLiveData<CounterModel> getHomeData() {
        return homeData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Mutates the same model and re-sets it so observers fire; it must run on the main thread
     * because it uses setValue.
     */
    public void setTabIndex(final int count) {
        final CounterModel model = homeData.getValue();
        model.setCount(count);
        homeData.setValue(model);
    }
}
