/*
 * Reads saved projects from the Room database, turns each into a RecordModel for the draft list,
 * and publishes through a FlagModel whether that list is empty. loadDrafts returns the list
 * directly and posts the flag, so it can run off the main thread. setDraftEmpty uses setValue and
 * needs the main thread.
 */
package com.pelnemex.beecut.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pelnemex.beecut.model.FlagModel;
import com.pelnemex.beecut.model.RecordModel;
import com.pelnemex.beecut.util.TimeUtils;
import com.pelnemex.util.time.TimeFormatUtil;
import com.pelnemex.wxeditsdk.room.bean.ProjectTable;
import com.pelnemex.wxeditsdk.room.database.ApowerEditDataBase;

import java.util.ArrayList;
import java.util.List;

public class HomeDraftViewModel extends ViewModel {

    private MutableLiveData<FlagModel> draftData;

    public HomeDraftViewModel() {
        draftData = new MutableLiveData<>();
        draftData.setValue(new FlagModel());
    }

    public MutableLiveData<FlagModel> getDraftData() {
        return draftData;
    }

    // 加载草稿数据
    public List<RecordModel> loadDrafts() {
        // If getAll returns null, convertProjects turns it into an empty list, so the flag becomes
        // true.
        final List<ProjectTable> tables = ApowerEditDataBase.getInstance().getProjectDao().getAll();
        final List<RecordModel> list = convertProjects(tables);
        final FlagModel model = new FlagModel();
        // Active means there are no drafts, e.g. zero projects gives true and three gives false.
        model.setActive(list.size() == 0);
        draftData.postValue(model);
        return list;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void setDraftEmpty(final boolean isActive) {
        final FlagModel model = draftData.getValue();
        model.setActive(isActive);
        draftData.setValue(model);
    }

    private List<RecordModel> convertProjects(final List<ProjectTable> tables) {
        final List<RecordModel> models = new ArrayList<>();
        if (null == tables) {
            return models;
        }
        for (final ProjectTable table : tables) {
            final long id = table.getId();
            final String thumPath = table.getThumPath();
            final long createTime = table.getCreateTime();
            final long lastTime = table.getLastTime();
            final long duration = table.getDuration();
            final long ratio = table.getAspectRatioType();
            final RecordModel model = new RecordModel();
            // Fields go into RecordModel's setters as they stand: id into size, thumbnail path
            // into name, formatted create and last times into ignored and thumbnail, formatted
            // duration into path, and the aspect ratio type into count.
            model.setSize(id);
            model.setName(thumPath);
            model.setIgnored(TimeFormatUtil.formatDate(createTime));
            model.setThumbnail(TimeFormatUtil.formatDate(lastTime));
            // duration is in microseconds: divided by 1000 it is formatted as mm:ss, e.g. 65000000 as 01:05.
            model.setPath(TimeUtils.formatTimeMs(duration / 1000));
            model.setCount((int)ratio);
            models.add(model);
        }
        return models;
    }
}
