/*
 * Displays one clip on the timeline as a horizontal RecyclerView of thumbnails. The view's width
 * is the clip's speed-adjusted duration scaled by oneSecondPix. Through TrackItem, edge-drag code
 * can read the clip's movement limits and write the start time and duration back into the model.
 * The model keeps times in units of 1/1,000,000 second, as the division in updateWidth shows.
 * Pixels and seconds convert through oneSecondPix, which defaults to 50.
 */
package com.pelnemex.beecut.ui.widget.edit;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelnemex.beecut.ui.adapter.MaterialZoomViewAdapter;
import com.pelnemex.beecut.util.DensityUtils;
import com.pelnemex.editor.util.TimeUtils;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

public class VideoView extends FrameLayout implements TrackItem {


    /**
     * Shortest clip length allowed, in seconds, returned by getMinTime.
     */
    public float minTime = 1.0F;

    private int oneSecondPix = 50;
    private MaterialInfoModel videoModel;
    MaterialZoomViewAdapter adapter;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecycler(context);
    }

    @Override
    public float getMinTime() {
        return minTime;
    }

    private void initRecycler(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        int margin = DensityUtils.dp2px(context, 1.0f);
        // A 1 dp padding on every side of the thumbnail strip.
        recyclerView.setPadding(margin, margin, margin, margin);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MaterialZoomViewAdapter(context);
        recyclerView.setAdapter(adapter);
        addView(recyclerView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes every touch away from the RecyclerView, so clicks and long clicks reach this
        // view's listeners instead of scrolling the strip.
        return true;
    }

    @Override
    public int getOneSecondPix() {
        return oneSecondPix;
    }

    /**
     * 宽度更新
     */
    private void updateWidth() {
        // Requires the view to have layout params already. With oneSecondPix 50 and a
        // speed-adjusted duration of 3,000,000, the width is 150 px.
        if(videoModel != null) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = (int) (oneSecondPix * videoModel.getSpeedAdjustedDuration() * 1.0F / 1000.0f / 1000.0f);
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(lp);
        }
    }


    public float getMaxDuration() {
        if (videoModel != null){
            // A file type of 0 is a video, which has a duration limit. Other types return -1, and
            // a missing model returns 0.
            if (videoModel.getFileType() == 0){//视频类型
                return TimeUtils.toSeconds(videoModel.getSpeedAdjustedDuration());
            }
            else{//其他类型
                return -1;
            }
        }
        return 0;
    }


    public MaterialInfoModel getVideoModel() {
        return videoModel;
    }

    public void setOneSecondPix(int pix) {
        this.oneSecondPix = pix;
        // Thumbnails are 2 × pix, which matches the track height set in setList. The width is not
        // recomputed here, so this must run before setVideoModel.
        adapter.setThumbSize(this.oneSecondPix * 2);
    }

    public void setVideoModel(MaterialInfoModel videoModel) {
        this.videoModel = videoModel;
        updateWidth();
        adapter.setModel(videoModel);
    }


    @Override
    public void shiftStartTime(float sec) {
        if (videoModel != null) {
            // A negative sec moves the start earlier. No bounds are checked here.
            long newStartTime = videoModel.getVideoStartTime() + TimeUtils.toMicros(sec);
            videoModel.setVideoStartTime(newStartTime);
        }
    }

    @Override
    public float getRightMoveMaxTime() {
        if(videoModel != null && videoModel.getFileType() == 0){//视频类型
            // At normal speed the limit is the source footage left after the start point. At any
            // other speed it is the current duration. Non-video clips return -1, meaning no limit.
            if(videoModel.getSpeed() == 1.0F){
                return TimeUtils.toSeconds(videoModel.getMaxDuration() - videoModel.getVideoStartTime());
            }else{
                return TimeUtils.toSeconds(videoModel.getDuration());
            }
        }
        return -1;
    }

    @Override
    public float getLeftMoveMaxTime() {
        if(videoModel != null){
            // The limit is the clip's start plus its duration, in seconds.
            return TimeUtils.toSeconds(videoModel.getVideoStartTime() + videoModel.getDuration());
        }
        return 0;
    }



    @Override
    public void syncDurationFromWidth() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Does the reverse of updateWidth, except that it writes the plain duration rather than
        // the speed-adjusted one. A width of 150 px at 50 px per second gives 3 seconds. The model
        // must not be null.
        videoModel.setDuration(TimeUtils.toMicros(lp.width * 1.0F / oneSecondPix));
    }

}
