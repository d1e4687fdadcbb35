/*
 * Holds the editing screen's state as one ProjectModel in LiveData whose fields carry screen
 * values: title holds the formatted position, path the formatted total duration, level a progress
 * value, count the last handled option, and ignored the playing flag. setMaterials lays the clips
 * end to end, stamps start times and sums totalDuration; until it runs, rotation has nothing to
 * act on and the duration stays 0. Menu items come from parallel resource arrays. Effect paths map
 * to database row ids, and a row is inserted on first use.
 */
package com.pelnemex.beecut.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.logging.BehaviorLogger;
import com.pelnemex.beecut.config.AppConfig;
import com.pelnemex.beecut.util.TimeUtils;
import com.pelnemex.beecut.model.IconItem;
import com.pelnemex.beecut.model.ProjectModel;
import com.pelnemex.wxeditsdk.api.WXOpenglAPI;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.room.bean.BaseEffectTable;
import com.pelnemex.wxeditsdk.room.bean.FilterTable;
import com.pelnemex.wxeditsdk.room.bean.TransferTable;
import com.pelnemex.wxeditsdk.room.database.ApowerEditDataBase;

import java.util.ArrayList;
import java.util.List;

public class VideoSeniorEditViewModel extends ViewModel {

    /**
     * Every setter changes this one ProjectModel in place and sets it again, so observers receive
     * the same instance each time.
     */
    private MutableLiveData<ProjectModel> editState;
    /**
     * -1 means nothing is selected. Each selection setter clears the other index, so a material
     * and a track are never selected together.
     */
    private int selectedMaterialIndex = -1;
    private int selectedTrackIndex = -1;
    /**
     * This is the same list object given to setMaterials, so rotation edits its elements directly.
     * It stays null until a non-empty list arrives.
     */
    private List<MaterialInfoModel> materials;
    private long currentPosition;
    private long totalDuration;
    public long startTime;

    public VideoSeniorEditViewModel() {
        editState = new MutableLiveData<>();

        ProjectModel projectModel = new ProjectModel();
        // currentPosition is still 0 here, so the title starts as the formatted zero time.
        projectModel.setTitle(TimeUtils.formatTimeMs(currentPosition / 1000));
        editState.setValue(projectModel);
    }

    /**
     * Picks one of five resource array triples by xid, treating any unknown value like 1, and zips
     * them by position: label i, icon i and type i form one item whose index is the type. The
     * label count sets the item count, so the icon and type arrays must be at least as long.
     */
    public List<IconItem> buildMenuOptions(int xid) {
        List<IconItem> iconItems = new ArrayList<>();

        String[] labels;
        TypedArray ids;
        int[] types;
        switch (xid) {
            case 9:
                labels = GlobalApplication.getInstance().getResources().getStringArray(R.array.video_menu_option_names);
                ids = GlobalApplication.getInstance().getResources().obtainTypedArray(R.array.video_menu_option_icons);
                types = GlobalApplication.getInstance().getResources().getIntArray(R.array.video_edit_option_model);
                break;
            case 7:
                labels = GlobalApplication.getInstance().getResources().getStringArray(R.array.image_menu_option_names);
                ids = GlobalApplication.getInstance().getResources().obtainTypedArray(R.array.image_menu_option_icons);
                types = GlobalApplication.getInstance().getResources().getIntArray(R.array.image_menu_option_model);
                break;
            case 5:
                labels = GlobalApplication.getInstance().getResources().getStringArray(R.array.music_menu_option_names);
                ids = GlobalApplication.getInstance().getResources().obtainTypedArray(R.array.music_menu_option_icons);
                types = GlobalApplication.getInstance().getResources().getIntArray(R.array.music_edit_option_model);
                break;
            case 3:
                labels = GlobalApplication.getInstance().getResources().getStringArray(R.array.text_menu_option_names);
                ids = GlobalApplication.getInstance().getResources().obtainTypedArray(R.array.text_menu_option_icons);
                types = GlobalApplication.getInstance().getResources().getIntArray(R.array.text_edit_option_model);
                break;
            case 1:
            default:
                labels = GlobalApplication.getInstance().getResources().getStringArray(R.array.main_menu_option_names);
                ids = GlobalApplication.getInstance().getResources().obtainTypedArray(R.array.main_menu_option_icons);
                types = GlobalApplication.getInstance().getResources().getIntArray(R.array.main_edit_option_model);
                break;
        }
        for (int i = 0; i < labels.length; i++) {
            IconItem item = new IconItem();
            String label = labels[i];
            Drawable icon = ids.getDrawable(i);
            int type = types[i];
            item.setIgnored(true);
            item.setLabel(label);
            item.setIcon(icon);
            item.setIndex(type);
            iconItems.add(item);
        }

        // Recycled only after every drawable is read, since a recycled TypedArray can no longer be
        // read.
        ids.recycle();
        return iconItems;
    }

    public MutableLiveData<ProjectModel> getEditState() {
        return editState;
    }

    public int getSelectedMaterialIndex() {
        return selectedMaterialIndex;
    }

    public int getSelectedTrackIndex() {
        return selectedTrackIndex;
    }

    /**
     * Writes totalDuration, divided by 1000 and formatted, to the path field. postValue lets this
     * run off the main thread, and observers are notified on a later main-thread pass.
     */
    public void updateTotalDurationText() {
        ProjectModel value = getEditState().getValue();
        value.duration = totalDuration;
        value.setPath(TimeUtils.formatTimeMs(value.duration / 1000));
        getEditState().postValue(value);
    }

    public void setProgress(int progress) {
        ProjectModel value = getEditState().getValue();
        value.setLevel(progress);
        getEditState().setValue(value);
    }

    public void setSelectedMaterialIndex(int selectedMaterialIndex) {
        this.selectedMaterialIndex = selectedMaterialIndex;
        this.selectedTrackIndex = -1;
    }

    public void setSelectedTrackIndex(int selectedTrackIndex) {
        this.selectedTrackIndex = selectedTrackIndex;
        this.selectedMaterialIndex = -1;
    }

    /**
     * Every option except 11 ends with count set to the option and the model set again. Option 11
     * only logs the rotate event and rotates the selected material. Options 21 and 22 first set
     * level through setProgress, so observers are notified twice; for example, 22 gives level 3
     * and then count 22.
     */
    public void onOptionClicked(int option) {
        switch (option) {
            case 13:
                ProjectModel value1 = getEditState().getValue();
                value1.setCount(option);
                getEditState().setValue(value1);
                return;
            case 11:
                BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickEditPageRotate);

                // steps the selected material through rotation values 0-3, wrapping back to 0
                if (materials == null || selectedMaterialIndex < 0 || selectedMaterialIndex >= materials.size()) {
                    // With no materials or an out-of-range selection, such as the -1 left by
                    // setSelectedTrackIndex, only the logged event happens.
                    return;
                }
                MaterialInfoModel model = materials.get(selectedMaterialIndex);
                int rotate = model.getRotate() + 1;
                if (rotate > 3) {
                    rotate = 0;
                }

                model.setRotate(rotate);
                return;
            case 12:
                ProjectModel value2 = getEditState().getValue();
                value2.setCount(option);
                getEditState().setValue(value2);
                return;
            case 21:
            case 22:
                if (option == 21) {
                    setProgress(5);
                } else if (option == 22) {
                    setProgress(3);
                }
                // Using break instead of return sends 21 and 22 on to the shared count update.
                break;
        }

        ProjectModel value = getEditState().getValue();
        value.setCount(option);
        getEditState().setValue(value);
    }

    /**
     * A null or empty list is ignored, and the previous list and total are kept. Otherwise each
     * start time is the running sum before it: speed-adjusted durations 2000 and 3000 give starts
     * 0 and 2000 and a total of 5000, which is then posted as text.
     */
    public void setMaterials(ArrayList<MaterialInfoModel> materials) {
        if (materials == null || materials.isEmpty()) return;
        this.materials = materials;

        totalDuration = 0;
        for (MaterialInfoModel model : this.materials) {
            model.setStartTime(totalDuration);
            totalDuration = totalDuration + model.getSpeedAdjustedDuration();
        }
        updateTotalDurationText();
    }

    /**
     * Keeps the raw position and posts it, divided by 1000 and formatted, as the title. postValue
     * allows calls from off the main thread.
     */
    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
        ProjectModel value2 = getEditState().getValue();
        value2.setTitle(TimeUtils.formatTimeMs(this.currentPosition / 1000));
        getEditState().postValue(value2);
    }

    /**
     * Compares the type with WXOpenglAPI.EffectType ordinals. Filters and transitions each look up
     * their own table by path; when no row exists, one is inserted using the path for both text
     * fields, and the new id is returned. Other types return -1 without touching the database.
     */
    public long getOrCreateEffectId(int id, String path) {
        if (id == WXOpenglAPI.EffectType.WXGL_EFFECT_FILTER.ordinal()) {
            ApowerEditDataBase.getInstance().getFilterDao().getAll();
            BaseEffectTable filterTable = ApowerEditDataBase.getInstance().getFilterDao().getByEffectEnum(path);
            if (filterTable != null) {
                return filterTable.getId();
            }
            long newId = ApowerEditDataBase.getInstance().getFilterDao().insert(new FilterTable(0, path, path, 0));
            return newId;
        } else if (id == WXOpenglAPI.EffectType.WXGL_EFFECT_TRANSITION.ordinal()) {
            BaseEffectTable transferTable = ApowerEditDataBase.getInstance().getTransferDao().getByEffectEnum(path);
            if (transferTable != null) {
                return transferTable.getId();
            }
            long newId = ApowerEditDataBase.getInstance().getTransferDao().insert(new TransferTable(0, path, path, 0));
            return newId;
        }

        return -1;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    /**
     * The playing flag is stored in the model's ignored field.
     */
    public void setPlaybackState(boolean playerIsPlaying) {
        ProjectModel value = getEditState().getValue();
        value.setIgnored(playerIsPlaying);
        getEditState().setValue(value);
    }
}
