/*
 * Drives a video editor's timeline. It sizes the ruler, video track, caption track and scroll
 * limit from the summed video clip durations, mirrors caption projects onto the caption track and
 * a caption player, and places music clips as views on lanes where they do not overlap. Each music
 * clip is held in four linked places: its model in musicMaterials, the same model in musicModels
 * keyed by view id, its MusicZoomView in musicViews, and a TimeRange in trackModels for its lane.
 * Every edit must keep these four in step. Touch callbacks from the music views move a clip or
 * trim its start or end, clamped against neighbouring clips on its lane and snapped by adsorb to
 * nearby targets; when a gesture that changed something is released, the listener is told and the
 * music track is rebuilt from the models, and setCaptionManager must be called before any caption
 * method or caption callback runs.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.binding.VideoSeniorEditBinding2;
import com.pelnemex.beecut.model.timeline.TimeRange;
import com.pelnemex.beecut.ui.widget.edit.DragSpringView;
import com.pelnemex.beecut.util.DensityUtils;
import com.pelnemex.editor.caption.VirtualVideoManager;
import com.pelnemex.editor.util.TimeUtils;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Lane times are in thousandths of a second: a view's left margin is oneSecondPix times its start
 * divided by 1000, and the playhead time is the scroll offset times 1000 divided by oneSecondPix.
 */
public class TrackManagerHelper {
    private static final String TAG = "TrackManagerHelper";
    /**
     * The video clips as handed to setMaterials; the list itself is kept, so removeMaterial also
     * removes from the caller's list.
     */
    private List<MaterialInfoModel> materials = new ArrayList<>();
    /**
     * Caption projects mirrored onto the caption track; it is public, so callers can change it
     * directly.
     */
    public List<CaptionProject> captionProjects = new ArrayList<>();
    /**
     * Maps each music view's id (viewIdCounter + 5000 at creation) to its model, so touch
     * callbacks that only get a view can reach the model they edit.
     */
    private Map<Integer, MusicMaterialModel> musicModels = new HashMap<>();
    /**
     * Music views in the order they were added; a view's index here is what onTrackMoved reports.
     */
    private List<MusicZoomView> musicViews = new ArrayList<>();
    /**
     * Music models in placement order; onTouchRelease rebuilds the track from this list, so a
     * model missing here disappears on the next rebuild.
     */
    private List<MusicMaterialModel> musicMaterials = new ArrayList<>();
    /**
     * Per lane index, the time ranges taken by its clips; several methods sort these lists in
     * place, so after any such call their order is TimeRange's natural order, not insertion order.
     */
    private Map<Integer, List<TimeRange>> trackModels = new HashMap<>();//内部使用
    private CaptionProject captionProject;
    /**
     * Summed speed-adjusted duration of the video clips divided by 1000; music ranges may reach
     * this end of the timeline but not pass it.
     */
    private long totalTime;
    private VirtualVideoManager captionManager;
    /**
     * Source of view ids; it only grows, so ids from an earlier rebuild are not reused.
     */
    private int viewIdCounter = 0;
    private Vibrator vibrator;
    private VideoSeniorEditBinding2 timeline;
    /**
     * Buzzes for 50 ms to mark a snap; does nothing when the system gave no vibrator service.
     */
    private void vibrate(){
        if (vibrator == null){
            return;
        }
        vibrator.vibrate(50);
    }
    /**
     * Builds the snap targets afresh on each call: each video clip's start time divided by 1000,
     * the timeline end, both edges of every range on one lane, and the playhead time. Duplicates
     * are kept, and adsorb takes the first match, so earlier entries win ties.
     */
    private List<Long> getAdsorbTimes(){
        List<Long> adsorbTimes = new ArrayList<>();
        for (MaterialInfoModel materialInfoModel : materials){
            long startTime = materialInfoModel.getStartTime() / 1000;
            adsorbTimes.add(startTime);
        }
        adsorbTimes.add(totalTime);
        // While a lane-0 clip is pressed, lane 1's ranges are used, so lane 0's edges, the pressed
        // clip's own among them, are not targets; with no press (-1) or any other lane, lane 0's
        // ranges are used.
        if (selectedTrackNum == 0){
            List<TimeRange> timeRanges = trackModels.get(1);
            if (trackModels.containsKey(1)){
                for (TimeRange timeRange : timeRanges){
                    adsorbTimes.add(timeRange.getStart());
                    adsorbTimes.add(timeRange.getEnd());
                }
            }

        }else{
            List<TimeRange> timeRanges = trackModels.get(0);
            if (trackModels.containsKey(0)){
                for (TimeRange timeRange : timeRanges){
                    adsorbTimes.add(timeRange.getStart());
                    adsorbTimes.add(timeRange.getEnd());
                }
            }
        }

        // Playhead time from the scroll offset: at 77 px per second, a scroll of 154 px gives
        // 2000.
        long nowTime = timeline.trackScrollView.getScrollX() * 1000L/oneSecondPix;
        adsorbTimes.add(nowTime);
        return adsorbTimes;
    }

    private Context getContext2(){
        return timeline.getRoot().getContext();
    }
    /**
     * Sets up the vibrator, the pixel scale and the caption track callbacks; it runs once from the
     * constructor, before any setter.
     */
    private void initView(){
        vibrator = (Vibrator) getContext2().getSystemService(Context.VIBRATOR_SERVICE);

        int dp4 = DensityUtils.dp2px(getContext2(), 4.0f);
        int dp20 = DensityUtils.dp2px(getContext2(), 20.0f);

        // Half the screen width shows seven seconds; with a 1080 px screen, 1080/2/7 gives 77 px
        // per second after integer division. Every time-to-pixel conversion in this class uses
        // this value.
        oneSecondPix = (GlobalApplication.screenWidth/2/7);
        timeline.timeRuler.setOneSecondPix(oneSecondPix);
        // Sets a static field on DragSpringView, so the drag handle width is shared by every
        // instance.
        DragSpringView.dragIconWidth = getLeftMargin();
        timeline.captionTrack.setOneSecondPix(oneSecondPix);
        timeline.captionTrack.setCaptionProjectChangeListener(new CaptionTrackLayout.CaptionProjectChangeListener() {
            @Override
            public void onCaptionSelected(CaptionProject project) {
                // A selection on the track is stored, mirrored to the player and passed to the
                // listener; the player lookup needs captionManager set by then.
                captionProject = project;

                captionManager.getPlayer().selectCaption(project);
                if (listener != null) {
                    listener.onCaptionChanged(project);
                }
            }

            @Override
            public void onCaptionChanged(CaptionProject project) {
                // Edits made on the track go only to the player; the listener is not told.
                captionManager.getPlayer().updateCaption(project, true);
            }
        });
        timeline.videoTrack.setOneSecondPix(oneSecondPix);
        new LinearLayoutManager(getContext2(), LinearLayoutManager.HORIZONTAL, false){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
    }


    /**
     * Selects programmatically: updates the stored project and the track highlight, but neither
     * the player nor the listener is told.
     */
    public void setCaptionProject(CaptionProject project) {
        this.captionProject = project;
        timeline.captionTrack.selectCaption(project);
    }


    /**
     * Replaces all captions. A null list is ignored and leaves the current captions in place;
     * otherwise the player, list and track are emptied before each project is re-added.
     */
    public void setCaptionProjects(List<CaptionProject> projects) {
        if(projects==null){
            return;
        }
        //重置player
        captionManager.getPlayer().removeAll();
        //清除已有的字幕
        captionProjects.clear();
        //清除时间轴上的字幕
        timeline.captionTrack.clearAll();
        captionManager.getPlayer().clearAll();
        //加载现有字幕

        for (CaptionProject captionProject : projects) {
            // Each project goes to the player, then the list, then the track. If a step throws,
            // the later steps for that project are skipped and the loop moves on, so a failure on
            // the track leaves the project in the player and list only.
            try {
                captionManager.getPlayer().addCaption(captionProject);
                captionProjects.add(captionProject);
                // The length passed is the current totalTime times 1000, so materials should be
                // set before captions for it to reflect the video.
                timeline.captionTrack.addCaption(captionProject,totalTime * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public CaptionProject getCaptionProject() {
        return captionProject;
    }



    /**
     * Adopts the given list without copying and recomputes the timeline length from it; a null
     * list throws at the loop. Unlike updateTotalTime, it does not trim music that now runs past
     * the end.
     */
    public void setMaterials(List<MaterialInfoModel> materials) {
        this.materials = materials;
        totalMillis = 0;
        for (MaterialInfoModel material : this.materials) {
            totalMillis += material.getSpeedAdjustedDuration();
        }
        timeline.timeRuler.setTrackTime(totalMillis / 1000);
        totalTime = totalMillis / 1000;
        timeline.videoTrack.setList(this.materials);
        // The scroll limit is oneSecondPix times the seconds TimeUtils.toSeconds gives: if that is
        // 10 at 77 px per second, 770 px. The caption track is that width plus the left margin on
        // both sides.
        timeline.trackScrollView.maxScrollX = oneSecondPix * TimeUtils.toSeconds(totalMillis);
        timeline.captionTrack.setWidgetWidth((int) (oneSecondPix * TimeUtils.toSeconds(totalMillis) + getLeftMargin() * 2));
    }

    public void addMusicMaterials(List<MusicMaterialModel> mMusicMaterials) {
        // A null or empty list does nothing. Each model is placed on its own, and any that find no
        // free lane are dropped without notice, so fewer views than models may result.
        if (mMusicMaterials == null || mMusicMaterials.size() == 0) {
            return;
        }
        for (MusicMaterialModel musicMaterialModel : mMusicMaterials) {
            addMusicMaterial(musicMaterialModel);
        }
    }

    public void setCaptionManager(VirtualVideoManager captionManager) {
        this.captionManager = captionManager;
    }

    public void setMaterialList(List<MaterialInfoModel> materialList) {
        // Same as setMaterials.
        setMaterials(materialList);
    }

    public void addCaptionProject(CaptionProject captionProject) {
        // Adds to the list and the track only; unlike setCaptionProjects, the player is not given
        // the project here. Null is ignored.
        if (captionProject == null) {
            return;
        }
        captionProjects.add(captionProject);
        timeline.captionTrack.addCaption(captionProject, totalTime*1000);
    }

    //region 宽度能显示的时间

    /***
     * 一秒所占的宽度,单位为pix
     */
    int oneSecondPix;
    public int getOneSecondPix() {
        return oneSecondPix;
    }


    //endregion

    //region 轨道

    long totalMillis = 0;
    /**
     * 轨道左侧预留的空间
     *
     * @return 像素
     */
    public int getLeftMargin() {
        // Width reserved at the track's left, taken from the ruler's getMarginText, or 0 when the
        // binding has no ruler. It sizes the drag icons and offsets both the snap line and the
        // caption width.
        if (timeline.timeRuler == null) {
            Log.d(TAG, "getLeftMargin : " + 0);
            return 0;
        }
        Log.d(TAG, "getLeftMargin : " + timeline.timeRuler.getMarginText());

        return timeline.timeRuler.getMarginText();
    }


    /**
     * Creates a view for one music model and places it on the first lane with room; if none fits,
     * it returns false and adds nothing.
     */
    public boolean addMusicMaterial(MusicMaterialModel musicMaterial) {
        MusicZoomView musicMaterialLayout = new MusicZoomView(getContext2());

        // The clip's length on the timeline is its trimmed span, music end minus music start; for
        // example, 500 to 4500 gives 4000.
        long duration = musicMaterial.getMusicEndTime() - musicMaterial.getMusicStartTime();
        musicMaterialLayout.setMaterialTime(duration);
        musicMaterialLayout.setMaxTime(musicMaterial.getDurationTime());
        musicMaterialLayout.setOneSecondPix(oneSecondPix);
        musicMaterialLayout.setSelected(musicMaterial.isSelected());
        musicMaterialLayout.setCallback(touchCallback);
        musicMaterialLayout.setText(musicMaterial.getMusicName());
        musicMaterialLayout.setDurationText(duration);
        // The same number is the view id and the musicModels key, so findViewById and the map
        // lookup line up.
        musicMaterialLayout.setId(viewIdCounter + 5000);
        musicMaterialLayout.setDragImageWidth(getLeftMargin());
        musicMaterialLayout.setAllTrackTime(totalTime);
        musicMaterialLayout.setStartTime(musicMaterial.getEditVideoStartTime());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //放到有空余的轨道上
        int trackNum = findFreeTrack(musicMaterial);
        if (trackNum==-1) {
            return false;
        }
        // Lanes stack vertically, each taking the view height plus 2 dp, below a 5 dp top offset.
        layoutParams.topMargin = (musicMaterialLayout.getViewHeight() + DensityUtils.dp2px(getContext2(), 2.0f)) * trackNum
                + DensityUtils.dp2px(getContext2(), 5.0f);
        // The horizontal position is the start time scaled to pixels: a start of 2500 at 77 px per
        // second gives 192 px.
        layoutParams.leftMargin = (int) ((oneSecondPix * musicMaterial.getEditVideoStartTime()/1000));
        timeline.musicTrack.addView(musicMaterialLayout, layoutParams);
        // The view and trackModels each get their own TimeRange with the same bounds; later code
        // finds the lane entry with indexOf on the view's range and writes changes to both.
        musicMaterialLayout.setTrackModel(new TimeRange(musicMaterial.getEditVideoStartTime(),musicMaterial.getEditVideoStartTime() + duration));
        musicMaterialLayout.setTrackNum(trackNum);
        musicViews.add(musicMaterialLayout);
        if (trackModels.containsKey(trackNum)) {
            List<TimeRange> modelList = trackModels.get(trackNum);
            modelList.add(new TimeRange(musicMaterial.getEditVideoStartTime(), musicMaterial.getEditVideoStartTime() + duration));
        } else {
            List<TimeRange> modelList = new ArrayList<>();
            modelList.add(new TimeRange(musicMaterial.getEditVideoStartTime(), musicMaterial.getEditVideoStartTime() + duration));
            trackModels.put(trackNum, modelList);
        }
        musicMaterials.add(musicMaterial);
        musicModels.put(viewIdCounter + 5000, musicMaterial);
        viewIdCounter++;
        return true;
    }
    /**
     * Probes whether a clip starting at time, with its music end set to 1000, fits on some lane.
     * It uses a throwaway model, so nothing is placed.
     */
    public boolean canPlaceAt(long time){
        MusicMaterialModel musicMaterialModel = new MusicMaterialModel();
        musicMaterialModel.setEditVideoStartTime(time);
        musicMaterialModel.setMusicEndTime(1000);
        return findFreeTrack(musicMaterialModel)>=0;
    }
    /**
     * Returns how much room a new clip starting at time would have on the lane findFreeTrack
     * picks, or -1 when no lane accepts even the short probe.
     */
    public long getFreeSpan(long time,long duration){
        MusicMaterialModel musicMaterialModel = new MusicMaterialModel();
        musicMaterialModel.setEditVideoStartTime(time);
        // The probe's span is the requested duration, capped at what remains of the timeline after
        // time.
        if (duration<totalTime-time){
            musicMaterialModel.setMusicEndTime(duration);
        }else{
            musicMaterialModel.setMusicEndTime(totalTime-time);
        }
        int trackNum = findFreeTrack(musicMaterialModel);
        // If the full span fits nowhere, a probe with a music end of 1000 is tried, so a shorter
        // gap can still be reported.
        if (trackNum<0){
            musicMaterialModel.setMusicEndTime(1000);
            trackNum = findFreeTrack(musicMaterialModel);
            if (trackNum<0){
                return -1;
            }
        }
        long end;
        // An absent or empty lane gives room up to the timeline end.
        if (!trackModels.containsKey(trackNum)){
            end = totalTime;
        }else{
            List<TimeRange> modelList = trackModels.get(trackNum);
            if (modelList.size()!=0) {
                Collections.sort(modelList);
                // The scan runs from the last range back. The first range that time lies at or
                // after bounds the gap on the left, and the next range's start, or the timeline
                // end, bounds it on the right. With ranges 1000–3000 and 5000–8000, a time of 3500
                // gives 5000 − 3500 = 1500, and a time of 500 gives 1000 − 500 = 500.
                for (int i=modelList.size()-1;i>=0;i--){
                    TimeRange timeRange = modelList.get(i);
                    if (i-1<0&&time<timeRange.getStart()){
                        end = timeRange.getStart();
                        return end - time;
                    }else if (time>=timeRange.getEnd()){
                        if (i+1>modelList.size()-1){
                            end = totalTime;
                        }else{
                            TimeRange timeRange1 = modelList.get(i+1);
                            end = timeRange1.getStart();
                        }
                        return end - time;
                    }
                }
                // A time lying inside a range, or on its start, yields -1; one on its end is free,
                // as clips may touch.
                return -1;
            }else{
                end = totalTime;
            }
        }
        return end - time;
    }


    /**
     * Removes one music clip: the model from musicMaterials, then the view whose model has the
     * same getId, along with its lane range. Selection is cleared first.
     */
    public void removeMusicMaterial(MusicMaterialModel musicMaterial) {
        clearSelection();
        if (musicMaterials.contains(musicMaterial)) {
            musicMaterials.remove(musicMaterial);
        }
        Integer musicId = -1;
        String musicID = musicMaterial.getId();
        // Matches by getId rather than identity, so a copy of a stored model works; if several
        // models share an id, the last one iterated wins.
        for (int id : musicModels.keySet()) {
            MusicMaterialModel musicMaterialModel = musicModels.get(id);
            if (musicMaterialModel.getId().equals(musicID)) {
                musicId = id;
            }
        }
        if (musicId != -1) {
            View viewById = timeline.musicTrack.findViewById(musicId);
            // When no view carries the id, the musicModels entry is left in place.
            if (viewById != null) {
                timeline.musicTrack.removeView(viewById);
                musicViews.remove(viewById);
                musicModels.remove(musicId);
                if (viewById instanceof MusicZoomView){
                    MusicZoomView musicView = (MusicZoomView) viewById;
                    int trackNum = musicView.getTrackNum();
                    TimeRange trackModel = musicView.getTrackModel();
                    if (trackModels.containsKey(trackNum)) {
                        List<TimeRange> modelList = trackModels.get(trackNum);
                        if (modelList != null) {
                            // The view's own range is removed from its lane's list by equality.
                            if (modelList.contains(trackModel)) {
                                modelList.remove(trackModel);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Number of lanes searched for a free slot. While it is 1, every clip goes on lane 0 and sits
     * at the 5 dp top offset.
     */
    private int mCanOnTrackNum = 1;
    /**
     * Returns the first lane index whose ranges leave room for start through start plus the
     * trimmed length, or -1 if none does.
     */
    private int findFreeTrack(MusicMaterialModel mMusicMaterial) {
        long startTime = mMusicMaterial.getEditVideoStartTime();
        long endTime = startTime + (mMusicMaterial.getMusicEndTime() - mMusicMaterial.getMusicStartTime());
        for (int trackIndex = 0; trackIndex < mCanOnTrackNum; trackIndex++) {
            if (canFitOnTrack(trackIndex, startTime, endTime)) {
                return trackIndex;
            }
        }
        return -1;
    }

    /**
     * Rebuilds the music track from scratch; null is ignored. The list is copied before
     * musicMaterials is cleared because onTouchRelease passes musicMaterials itself, and clearing
     * it first would leave nothing to rebuild.
     */
    public void setMusicMaterials(List<MusicMaterialModel> mMusicMaterials) {
        if(mMusicMaterials==null){return;}
        trackModels.clear();
        musicModels.clear();
        musicViews.clear();
        timeline.musicTrack.removeAllViews();
        List<MusicMaterialModel> list = new ArrayList<>(mMusicMaterials);
        this.musicMaterials.clear();
        for(MusicMaterialModel model:list){
            // Models that no longer fit anywhere are not re-added, so they drop out of
            // musicMaterials.
            addMusicMaterial(model);
        }
    }

    public void setMusicTrackVisible(boolean visible) {
        // A null track is ignored. GONE rather than INVISIBLE means the hidden track takes no
        // layout space.
        if (timeline.musicTrack == null) {
            return;
        }
        timeline.musicTrack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void removeMaterial(MaterialInfoModel materialInfo) {
        //从List集合中移除
        if (materials.contains(materialInfo)) {
            materials.remove(materialInfo);
        }
        timeline.videoTrack.removeModel(materialInfo);
        updateTotalTime(materialInfo);
    }


    /**
     * Unlike findFreeTrack, this accepts a lane that has ranges only when the clip starts exactly
     * where an existing range starts, via isTrackFreeAt.
     */
    public boolean canPlaceMusic(MusicMaterialModel model) {
        long startTime = model.getEditVideoStartTime();
        long endTime = startTime + (model.getMusicEndTime() - model.getMusicStartTime());
        for (int trackIndex = 0; trackIndex < mCanOnTrackNum; trackIndex++) {
            if (isTrackFreeAt(trackIndex, startTime, endTime)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tests whether startTime to endTime fits in a gap of the lane. After sorting, a clip may
     * touch its neighbours but not overlap them, and in the last gap it must end by totalTime.
     * With ranges 1000–3000 and 5000–8000 and a total of 10000, 3000–5000 and 8000–10000 fit,
     * while 3000–5500 and 2000–2500 do not.
     */
    private boolean canFitOnTrack(int trackIndex, long startTime, long endTime) {

        if (!trackModels.containsKey(trackIndex)) {
            return endTime<=totalTime;
        }
        List<TimeRange> trackArray = trackModels.get(trackIndex);
        if (trackArray == null) {
            return endTime<=totalTime;
        }
        if (trackArray.size()==0){
            return endTime<=totalTime;
        }
        Collections.sort(trackArray);
        TimeRange timeRange;
        for (int i=0;i<trackArray.size();i++){
            timeRange = trackArray.get(i);
            if (timeRange!=null) {
                // A start before this range puts the clip in the gap before it, so it fits only if
                // it ends by this range's start.
                if (startTime < timeRange.getStart()) {
                    return endTime <= timeRange.getStart();
                } else if (startTime < timeRange.getEnd()) {
                    return false;
                } else {
                    // Otherwise the clip starts at or after this range's end; if nothing here
                    // accepts it, the loop goes on to the next range, where the first branch
                    // settles the gap.
                    TimeRange nextRange = null;
                    if (i+1<=trackArray.size()-1){
                        nextRange = trackArray.get(i+1);
                    }
                    if (nextRange==null){
                        if (startTime >= timeRange.getEnd() && endTime <= totalTime){
                            return true;
                        }
                    }else{
                        TimeRange lastRange = null;
                        if (i-1>=0){
                            lastRange = trackArray.get(i-1);
                        }
                        if (lastRange==null){
                            if (endTime<=timeRange.getStart()){
                                return true;
                            }
                        }else{
                            if (startTime >= timeRange.getEnd()){
                                if (endTime <= nextRange.getStart()){
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when no branch accepted, for example when a clip in the last gap runs past
        // totalTime.
        return false;
    }

    // 仅检查从某段已有时间段的起点开始放置的情况
    private boolean isTrackFreeAt(int trackIndex, long startTime, long endTime) {
        // A lane with no entry or no ranges only requires the clip to end by totalTime. With
        // ranges 1000–3000 and 5000–8000, a clip from 1000 to 4000 is accepted, since only the
        // next range's start bounds it, while any start other than 1000 or 5000 is refused.
        if (!trackModels.containsKey(trackIndex)) {
            return endTime<=totalTime;
        }
        List<TimeRange> trackArray = trackModels.get(trackIndex);
        if (trackArray != null && trackArray.size() != 0) {
            Collections.sort(trackArray);
            for (int i=0;i<trackArray.size();i++){
                TimeRange timeRange = trackArray.get(i);
                if (timeRange != null && startTime == timeRange.getStart()) {
                    TimeRange nextRange = null;
                    if (i+1<=trackArray.size()-1){
                        nextRange = trackArray.get(i+1);
                    }
                    if (nextRange==null){
                        if (endTime <= totalTime){
                            return true;
                        }
                    }else if (endTime <= nextRange.getStart()){
                        return true;
                    }
                }
            }
            return false;
        }
        return endTime<=totalTime;
    }
    //endregion




    // 轨道选中状态管理
    public void clearSelection() {
        // Deselects every music view and its model, reaching each model through the view's id.
        for (MusicZoomView view : musicViews) {
            view.setSelected(false);
            if (musicModels.containsKey(view.getId())) {
                MusicMaterialModel musicMaterial = musicModels.get(view.getId());
                musicMaterial.setSelected(false);

            }
        }
    }
    public void setCaptionTrackVisible(boolean visible) {
        if (timeline.captionTrack == null) {
            return;
        }
        timeline.captionTrack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * Optional; each call site checks it for null.
     */
    private TrackChangeListener listener;

    /**
     * Recomputes the timeline length from materials, as setMaterials does, and refreshes the
     * ruler, video track, scroll limit and caption width.
     */
    public void updateTotalTime(MaterialInfoModel materialInfo) {
        long totalTime1 = totalTime;
        // totalTime is reused to accumulate the raw sum, which is copied to totalMillis and then
        // divided by 1000.
        totalTime = 0;//clear
        for (MaterialInfoModel material : materials) {
            totalTime += material.getSpeedAdjustedDuration();
        }
        totalMillis = totalTime;
        totalTime = totalTime / 1000;
        timeline.timeRuler.setTrackTime(totalTime);
        timeline.videoTrack.setList(materials);
        timeline.trackScrollView.maxScrollX = oneSecondPix * TimeUtils.toSeconds(totalMillis);
        timeline.captionTrack.setWidgetWidth((int) (oneSecondPix * TimeUtils.toSeconds(totalMillis) + getLeftMargin() * 2));
        // Only a shrinking timeline is handled. Clips starting within the last 1000 of the new
        // end, or beyond it, are reported to the listener and left in place; clips that merely run
        // past the end are cut to end there.
        if (totalTime1 > totalTime) {//视频被删除到总时长小于音乐的结束时间
            Iterator<MusicZoomView> iterator = musicViews.iterator();
            List<MusicMaterialModel> thisMusicMaterials = new ArrayList<>();
            while (iterator.hasNext()) {
                MusicZoomView tempView = iterator.next();
                TimeRange tempTime = tempView.getTrackModel();
                if (tempTime.getStart() > totalTime - 1000) {
                    if (musicModels.containsKey(tempView.getId())) {
                        MusicMaterialModel musicMaterial = musicModels.get(tempView.getId());
                        thisMusicMaterials.add(musicMaterial);
                    }
                } else if (tempTime.getEnd() > totalTime) {
                    // The view's own range and the entry stored in trackModels are both shortened.
                    List<TimeRange> rangeList = trackModels.get(tempView.getTrackNum());
                    // The index is looked up before tempTime is changed, so the search compares
                    // against the range as it is stored.
                    int indexOf = rangeList == null ? -1 : rangeList.indexOf(tempTime);
                    tempTime.setEnd(totalTime);
                    if (indexOf >= 0) {
                        rangeList.get(indexOf).setEnd(totalTime);
                    }
                    if (musicModels.containsKey(tempView.getId())) {
                        MusicMaterialModel musicMaterial = musicModels.get(tempView.getId());
                        // For example, a clip placed at 4000 with music start 500 and a new end of
                        // 6000 keeps 2000 of music, so its music end becomes 2500.
                        long endTime = totalTime - musicMaterial.getEditVideoStartTime();
                        musicMaterial.setMusicEndTime(musicMaterial.getMusicStartTime() + endTime);
                        musicMaterial.setOriginDuration(musicMaterial.getMusicEndTime() - musicMaterial.getMusicStartTime());
                        tempView.setMaterialTime(endTime);
                    }
                }
            }
            // Each collected model is reported after the loop; none is removed here.
            for (MusicMaterialModel musicMaterialModel : thisMusicMaterials) {
                if (listener != null) {
                    listener.onMusicMaterialChanged(musicMaterialModel);
                }
            }
        }
    }
    //同一轨道上的时间管理
    long selectedTrackStart;
    /**
     * Snapshot of the pressed clip, taken in onViewPressed together with selectedTrackStart: its
     * lane range end and its trim points. The trim handlers measure each drag from these values,
     * since the live ones are rewritten as the finger moves.
     */
    long selectedTrackEnd;
    long selectedTrimStart;
    long selectedTrimEnd;
    /**
     * Lane of the pressed clip, or -1 when none is pressed. getAdsorbTimes reads it to choose
     * which lane's edges are snap targets, and onTouchRelease resets it.
     */
    int selectedTrackNum = -1;
    /**
     * Set by the drag and trim handlers, so that onTouchRelease notifies and rebuilds once per
     * gesture rather than on each move.
     */
    boolean changed = false;
    /**
     * Shared by every music view created in addMusicMaterial.
     */
    private BaseZoomTouchView.Callback touchCallback = new BaseZoomTouchView.Callback() {
        @Override
        public void onViewSelected(BaseZoomTouchView view) {
            // Selecting a view deselects all views and notifies onTrackChanged. For a music view
            // still in musicViews, it then reports the view's index with a from value of 1.
            clearSelection();
            if (listener != null) {
                listener.onTrackChanged();
            }
            if (view instanceof MusicZoomView) {
                int index = musicViews.indexOf(view);
                if (index == -1) {
                    return;
                }
                if (index != -1) {
                    if (listener != null) {
                        listener.onTrackMoved(index, 1, view);
                    }
                }
            }
        }

        @Override
        public void onViewReleased(BaseZoomTouchView view) {

        }

        @Override
        public void onViewPressed(BaseZoomTouchView view) {
            // A press records the snapshot that the drag and trim handlers rely on; they read
            // musicModels and the selected values set here, so a press must come first.
            if (view instanceof MusicZoomView) {
                MusicZoomView musicZoomView = (MusicZoomView) view;
                TimeRange trackModel = musicZoomView.getTrackModel();
                selectedTrackStart = trackModel.getStart();
                selectedTrackEnd = trackModel.getEnd();
                MusicMaterialModel musicMaterial = musicModels.get(musicZoomView.getId());
                selectedTrimStart = musicMaterial.getMusicStartTime();
                selectedTrimEnd = musicMaterial.getMusicEndTime();
                selectedTrackNum = musicZoomView.getTrackNum();
                // Clearing the last snap target lets the first snap of this gesture vibrate and
                // show the line, even if it hits the previous gesture's target.
                mLastAdsorbTime = -1;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) musicZoomView.getLayoutParams();
                // The drag handler adds the finger offset to this press-time margin rather than to
                // the current one, so moves do not accumulate.
                downLeftMargin = layoutParams.leftMargin;
            }
        }

        @Override
        public void onDragStart(int downX, int moveX, int lastX, BaseZoomTouchView zoomTouchView) {
            // Trims the clip's end through moveMusicView; when that reports it could not act,
            // changed is left alone.
            if (moveMusicView(zoomTouchView, moveX - downX)) return;
            changed = true;
        }

        @Override
        public void onDragMove(int downX, int moveX, int lastX, BaseZoomTouchView zoomTouchView) {
            Log.d(TAG, "moveTouch downX:" + downX + "moveX:" + moveX + "lastX:" + lastX);
            // Moves the whole clip between its neighbours on the lane, keeping its length.
            if (zoomTouchView instanceof MusicZoomView) {
                MusicZoomView musicZoomView = (MusicZoomView) zoomTouchView;
                TimeRange trackModel = musicZoomView.getTrackModel();
                int trackNum = musicZoomView.getTrackNum();
                if (!trackModels.containsKey(trackNum)) {
                    Log.d(TAG, "moveTouch 轨道信息异常 trackNum:" + trackNum);
                    return;
                }
                List<TimeRange> rangeList = trackModels.get(trackNum);
                // Sorting first makes neighbours by index also neighbours in time.
                Collections.sort(rangeList);
                int indexOf = rangeList.indexOf(trackModel);
                if (indexOf < 0) {
                    Log.d(TAG, "moveTouch 没找到");
                    return;
                }
                long allTrackTime = totalTime;
                long minTime;
                long maxTime;
                // The clip must stay 50 clear of the previous clip's end and of the next clip's
                // start; at either end of the lane, it must stay within 0 and totalTime.
                if (indexOf-1>=0){
                    minTime = rangeList.get(indexOf-1).getEnd() + 50;
                }else{
                    minTime = 0;
                }
                if (indexOf+1<rangeList.size()){
                    maxTime = rangeList.get(indexOf+1).getStart() - 50;
                }else{
                    maxTime = allTrackTime;
                }
                // Limits in pixels: with the previous clip ending at 2000, the next starting at
                // 9000, a clip 3000 long and 77 px per second, the margin is kept between 157 and
                // 458.
                int minLeftMargin = (int) (oneSecondPix * minTime/1000);
                int maxLeftMargin = (int) (oneSecondPix * (maxTime - musicZoomView.getMaterialTime())/1000);
                // The new margin is the press-time margin plus the finger's offset since the
                // press.
                int leftMargin = downLeftMargin + (moveX - downX);
                Log.d(TAG, "moveTouch viewLeftMargin:" + leftMargin + "mDownLeftMargin:"+ downLeftMargin +"minLeftMargin:" + minLeftMargin + "maxLeftMargin:" + maxLeftMargin);
                if (leftMargin<minLeftMargin){
                    leftMargin = minLeftMargin;
                }
                if (leftMargin>maxLeftMargin){
                    leftMargin = maxLeftMargin;
                }
                // The clamped margin is turned into a time, snapped, and turned back into pixels.
                // With 77 px per second, 300 px gives 3896, which snaps to 4000 if a target is
                // there, giving 308 px. A snap out of the limits is not used.
                long startTime = adsorb((long)leftMargin *1000/oneSecondPix);
                if (startTime < minTime || startTime + musicZoomView.getMaterialTime() > maxTime) {
                    startTime = (long) leftMargin * 1000 / oneSecondPix;
                }
                leftMargin = (int) (startTime * oneSecondPix/1000);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) zoomTouchView.getLayoutParams();
                layoutParams.leftMargin = leftMargin;
                zoomTouchView.setLayoutParams(layoutParams);
                changed = true;
                if (listener != null) {
                    MusicMaterialModel materialModel = musicModels.get(zoomTouchView.getId());
                    if (materialModel==null){
                        return;
                    }
                    materialModel.setEditVideoStartTime(startTime);
                    trackModel.setStart(startTime);
                    trackModel.setEnd(startTime + materialModel.getDurationTime());
                    trackModel.reset(materialModel.getDurationTime());
                    rangeList.get(indexOf).setStart(startTime);
                    rangeList.get(indexOf).setEnd(startTime + materialModel.getDurationTime());
                    rangeList.get(indexOf).reset(materialModel.getDurationTime());
                }
            }
        }

        @Override
        public void onDragEnd(int downX, int moveX, int lastX, BaseZoomTouchView zoomTouchView) {
            // Trims the clip's start and leaves its end fixed: a leftward drag uncovers earlier
            // music, and a rightward one cuts the head.
            if (!(zoomTouchView instanceof MusicZoomView)) {
                return;
            }
            MusicZoomView musicZoomView = (MusicZoomView) zoomTouchView;
            TimeRange trackModel = musicZoomView.getTrackModel();
            int trackNum = musicZoomView.getTrackNum();
            if (!trackModels.containsKey(trackNum)) {
                Log.d(TAG, "moveTouch 轨道信息异常 trackNum:" + trackNum);
                return;
            }
            List<TimeRange> rangeList = trackModels.get(trackNum);
            Collections.sort(rangeList);
            int indexOf = rangeList.indexOf(trackModel);
            if (indexOf < 0) {
                Log.d(TAG, "moveTouch 没找到");
                return;
            }
            MusicMaterialModel materialModel = musicModels.get(musicZoomView.getId());
            long startTime;
            int move = moveX - downX;
            Log.d(TAG, "leftMove dx:" + (move));
            if (move<0){
                // Moving left is limited by the gap to the previous clip (or to 0) and by how much
                // music lies before the current trim start.
                long minTime;
                if (indexOf-1>=0){
                    TimeRange timeRange = rangeList.get(indexOf-1);
                    minTime = selectedTrackStart - timeRange.getEnd();
                }else{
                    minTime = selectedTrackStart;
                }
                minTime = Math.min(minTime, selectedTrimStart);
                // For example, a start of 4000, a previous clip ending at 3000 and a trim start of
                // 500 give a limit of 500. A 100 px drag at 77 px per second is 1298, which is cut
                // to 500, so the clip starts at 3500 with music from 0.
                long time = Math.abs(move * 1000/oneSecondPix);
                if (time > minTime){
                    time = minTime;
                }
                startTime = adsorb(selectedTrackStart - time);
                // A snap further left than the limit is not used.
                if (startTime < selectedTrackStart - minTime) {
                    startTime = selectedTrackStart - time;
                }
                // dt is how far the start moved; the music start shifts by the same amount, so the
                // clip's end stays where it was.
                long dt = selectedTrackStart - startTime;
                materialModel.setEditVideoStartTime(startTime);
                materialModel.setMusicStartTime(selectedTrimStart - dt);
                materialModel.setOriginDuration(materialModel.getMusicEndTime() - materialModel.getMusicStartTime());
                trackModel.setStart(selectedTrackStart - dt);
                rangeList.get(indexOf).setStart(trackModel.getStart());
                // The view's length is measured from the snapshot trim end, which this handler
                // leaves unchanged.
                musicZoomView.setMaterialTime(selectedTrimEnd - materialModel.getMusicStartTime());
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) musicZoomView.getLayoutParams();
                layoutParams.leftMargin = (int) (materialModel.getEditVideoStartTime()*oneSecondPix/1000);
                musicZoomView.setLayoutParams(layoutParams);
            }else{
                // Cutting the head keeps at least 1000 of music: a trim of 500 to 4500 allows at
                // most 3000.
                long maxTime = selectedTrimEnd - selectedTrimStart - 1000;
                long time = Math.abs(move * 1000/oneSecondPix);
                if (time > maxTime){
                    time = maxTime;
                }
                startTime = adsorb(selectedTrackStart + time);
                // A snap before the clip's start is not used.
                if (startTime < selectedTrackStart) {
                    startTime = selectedTrackStart + time;
                }
                long dt = startTime - selectedTrackStart;
                materialModel.setEditVideoStartTime(startTime);
                materialModel.setMusicStartTime(selectedTrimStart + dt);
                materialModel.setOriginDuration(materialModel.getMusicEndTime() - materialModel.getMusicStartTime());
                trackModel.setStart(selectedTrackStart + dt);
                rangeList.get(indexOf).setStart(trackModel.getStart());
                musicZoomView.setMaterialTime(selectedTrimEnd - materialModel.getMusicStartTime());
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) musicZoomView.getLayoutParams();
                layoutParams.leftMargin = (int) (materialModel.getEditVideoStartTime()*oneSecondPix*1.0f/1000);
                musicZoomView.setLayoutParams(layoutParams);
            }
            changed = true;
        }

        @Override
        public void onTouchRelease() {
            // If anything changed, the listener gets the video materials list and the music track
            // is rebuilt from the models, which discards any state held only by the views. Either
            // way, the snap line is hidden and the press is cleared.
            if (changed) {
                if (listener != null) {
                    listener.onMaterialsChanged(materials);
                }
                setMusicMaterials(musicMaterials);
                changed = false;
            }
            timeline.adsorbLine.setVisibility(View.GONE);
            selectedTrackNum = -1;
        }
    };


    /**
     * Left margin of the pressed view at press time.
     */
    private int downLeftMargin;
    /**
     * Trims the clip's end and leaves its start fixed. Returns true when it cannot act (not a
     * music view, no such lane, or its range not on the lane) and false once the trim is applied.
     * Only the length changes, so the view's margin is left as is.
     */
    private boolean moveMusicView(BaseZoomTouchView zoomTouchView, int move) {
        if (!(zoomTouchView instanceof MusicZoomView)) {
            return true;
        }
        MusicZoomView musicZoomView = (MusicZoomView) zoomTouchView;
        TimeRange trackModel = musicZoomView.getTrackModel();
        int trackNum = musicZoomView.getTrackNum();
        if (!trackModels.containsKey(trackNum)) {
            Log.d(TAG, "moveTouch 轨道信息异常 trackNum:" + trackNum);
            return true;
        }
        List<TimeRange> rangeList = trackModels.get(trackNum);
        Collections.sort(rangeList);
        int indexOf = rangeList.indexOf(trackModel);
        if (indexOf < 0) {
            Log.d(TAG, "moveTouch 没找到");
            return true;
        }
        MusicMaterialModel materialModel = musicModels.get(musicZoomView.getId());
        long endTime;
        if (move<0){
            // Shortening keeps at least 1000 of music: a trim of 500 to 4500 lets the end move
            // back by at most 3000.
            long maxTime = selectedTrimEnd - selectedTrimStart-1000;
            long moveTime = Math.abs(move * 1000/oneSecondPix);
            if (moveTime > maxTime){
                moveTime = maxTime;
            }
            endTime = adsorb(selectedTrackEnd - moveTime);
            // The music end moves back by the same dt as the timeline end.
            long dt = selectedTrackEnd - endTime;
            materialModel.setMusicEndTime(selectedTrimEnd - dt);
            materialModel.setOriginDuration(materialModel.getMusicEndTime() - materialModel.getMusicStartTime());
            trackModel.setEnd(endTime);
            rangeList.get(indexOf).setEnd(trackModel.getEnd());
            musicZoomView.setMaterialTime(materialModel.getMusicEndTime() - selectedTrimStart);
        }else{
            // Lengthening is limited by the gap to the next clip (or to totalTime) and by the
            // music left after the trim end. An end of 6000, a next clip at 7000, music 10000 long
            // and a trim end of 9500 give min(1000, 500) = 500.
            long maxTime;
            if (indexOf+1<rangeList.size()){
                TimeRange timeRange = rangeList.get(indexOf+1);
                maxTime = timeRange.getStart() - selectedTrackEnd;
            }else{
                maxTime = totalTime - selectedTrackEnd;
            }
            maxTime = Math.min(maxTime,materialModel.getDurationTime() - selectedTrimEnd);
            long moveTime = Math.abs(move * 1000/oneSecondPix);
            if (moveTime > maxTime){
                moveTime = maxTime;
            }
            endTime = adsorb(selectedTrackEnd + moveTime);
            // A snap past the limit is not used.
            if (endTime > selectedTrackEnd + maxTime) {
                endTime = selectedTrackEnd + moveTime;
            }
            long dt = endTime - selectedTrackEnd;
            materialModel.setMusicEndTime(selectedTrimEnd + dt);
            materialModel.setOriginDuration(materialModel.getMusicEndTime() - materialModel.getMusicStartTime());
            trackModel.setEnd(endTime);
            rangeList.get(indexOf).setEnd(trackModel.getEnd());
            musicZoomView.setMaterialTime(materialModel.getMusicEndTime() - selectedTrimStart);
        }
        return false;
    }


    /**
     * Target of the last snap, or -1 when the last check snapped to nothing; the vibration and
     * line update happen only when this changes.
     */
    long mLastAdsorbTime = -1;
    /**
     * Returns the first target within 200 either side of the given time, or the time itself when
     * none is that close. With targets 4000 and 4100 in that order, 3896 snaps to 4000.
     */
    private long adsorb(long endTime){
        List<Long> adsorbTimes = getAdsorbTimes();
        for (long adsorbTime : adsorbTimes){
            if (endTime<=adsorbTime+200&&endTime>=adsorbTime-200){
                if (mLastAdsorbTime!=adsorbTime){
                    vibrate();
                    Log.d(TAG, "getAdsorbTime startVibrator mLastAdsorbTime:" + mLastAdsorbTime + "adsorbTime:" + adsorbTime);
                    timeline.adsorbLine.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams lineParams = (FrameLayout.LayoutParams) timeline.adsorbLine.getLayoutParams();
                    // The line sits at the target's pixel position plus the left margin: 4000 at
                    // 77 px per second gives 308 px plus the margin.
                    lineParams.leftMargin = (int) (adsorbTime * oneSecondPix * 1.0f/1000) + getLeftMargin();
                    timeline.adsorbLine.setLayoutParams(lineParams);
                    mLastAdsorbTime =adsorbTime;
                }
                return adsorbTime;
            }
        }
        // No target is in reach, so the last one is forgotten and the line hidden; the next snap
        // then buzzes again.
        mLastAdsorbTime = -1;
        timeline.adsorbLine.setVisibility(View.GONE);
        return endTime;
    }

    /**
     * Events sent from the timeline to its owner.
     */
    public interface TrackChangeListener {
        /**
         * Sent when any music view is selected.
         */
        void onTrackChanged();

        /**
         * index is the view's position in musicViews; the code here always passes 1 for from.
         */
        void onTrackMoved(int index, int from, View view);

        /**
         * Sent for each music clip left starting near or past the end when the timeline shrinks;
         * the clip is not removed here.
         */
        void onMusicMaterialChanged(MusicMaterialModel musicMaterialModel);

        /**
         * Sent when a caption is selected on the caption track.
         */
        void onCaptionChanged(CaptionProject captionProject);

        /**
         * Sent on touch release after a gesture that changed something, with the video materials
         * list.
         */
        void onMaterialsChanged(List<MaterialInfoModel> mMaterials);
    }

    public void setListener(TrackChangeListener listener) {
        this.listener = listener;
    }



    /**
     * Needs a binding whose views already exist, since initView reads them at once to set the
     * scale and callbacks.
     */
    public TrackManagerHelper(VideoSeniorEditBinding2 binding) {
        this.timeline = binding;
        initView();
    }
}
