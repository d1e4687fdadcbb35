/*
 * Only exposes a LiveData seeded with a new Marker. Nothing here changes it, so any update must
 * come from whoever holds the returned MutableLiveData.
 */
package com.pelnemex.beecut.viewmodel.edit;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pelnemex.beecut.model.timeline.Marker;

public class MaterialSortViewModel extends ViewModel {

    private MutableLiveData<Marker> sortState;


    public MaterialSortViewModel() {
        sortState = new MutableLiveData<>();
        sortState.setValue(new Marker());
    }

    public MutableLiveData<Marker> getSortState() {
        return sortState;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
    }

}
