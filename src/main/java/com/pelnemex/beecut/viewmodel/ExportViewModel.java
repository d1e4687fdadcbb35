/*
 * Drives the export progress UI by mutating one TimelineParam and posting it after each change, so
 * these methods can be called from any thread. The index field marks the phase: 0 after reset, 2
 * once export starts with a subtitle, and 1 when it finishes with a title.
 */
package com.pelnemex.beecut.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pelnemex.beecut.model.TimelineParam;

public class ExportViewModel extends ViewModel {

    private MutableLiveData<TimelineParam> exportData;
    private TimelineParam exportModel;

    public ExportViewModel() {
        exportData = new MutableLiveData<>();
        exportModel = new TimelineParam();
    }

    public MutableLiveData<TimelineParam> getExportData() {
        return exportData;
    }

    public void resetExport() {
        exportModel.setScale(0);
        exportModel.setIndex(0);
        exportData.postValue(exportModel);
    }

    // scale in 0, 100
    public void updateProgress(final float scale) {
        exportModel.setScale(scale);
        exportData.postValue(exportModel);
    }

    public void startExport(final String text) {
        exportModel.setSubtitle(text);
        exportModel.setIndex(2);
        exportData.postValue(exportModel);
    }

    // 完成导出
    public void finishExport(final String text) {
        // Both posts hand over the same object, so an observer reads whatever fields it holds at
        // delivery time.
        exportModel.setScale(100);
        exportData.postValue(exportModel);
        exportModel.setIndex(1);
        exportModel.setTitle(text);
        exportData.postValue(exportModel);
    }
}
