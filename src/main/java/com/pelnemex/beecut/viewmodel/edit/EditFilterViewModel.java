/*
 * Keeps one Transform in LiveData whose angle field records the chosen filter. selectFilter
 * changes that instance and sets it again.
 */
package com.pelnemex.beecut.viewmodel.edit;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pelnemex.beecut.model.EditApplyItem;
import com.pelnemex.beecut.model.timeline.Transform;

import java.util.List;

public class EditFilterViewModel extends ViewModel {
    private MutableLiveData<Transform> filterState;
    private List<EditApplyItem> filterList;

    public EditFilterViewModel() {
        filterState = new MutableLiveData<Transform>();

        Transform command = new Transform();
        filterState.setValue(command);
    }

    public List<EditApplyItem> getFilterList() {
        return filterList;
    }

    public MutableLiveData<Transform> getFilterState() {
        return filterState;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Choosing the filter already recorded clears it to 0; any other choice records the new one.
     * For example, 4 and then 4 again yields 4 and then 0. setValue requires the main thread.
     */
    public void selectFilter(int angle) {
        Transform transform = filterState.getValue();
        if (transform.getAngle() == angle) {
            transform.setAngle(0);
        } else {
            transform.setAngle(angle);
        }
        filterState.setValue(transform);
    }


}
