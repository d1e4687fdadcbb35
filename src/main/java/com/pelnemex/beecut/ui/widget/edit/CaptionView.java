/*
 * Maps a caption's timing onto a resizable timeline strip using a pixels-per-second scale. It
 * reports how far a drag may move each edge and writes the drag result back into the caption's
 * start time and duration. getRightMoveMaxTime and syncDurationFromWidth read the caption without
 * a null check, so setCaption must be called before them.
 */
package com.pelnemex.beecut.ui.widget.edit;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.pelnemex.editor.util.TimeUtils;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;

public class CaptionView extends AppCompatTextView implements TrackItem {

    /**
     * Timeline length in milliseconds: getRightMoveMaxTime subtracts the caption's start from it
     * before converting to seconds.
     */
    public long totalTime = 0;
    /**
     * Shortest length in seconds the strip may be dragged to.
     */
    public float minTime = 1;
    private CaptionProject caption;

    /**
     * Scale between strip width and time. For example, syncDurationFromWidth turns 150 px at 50
     * into 3 seconds.
     */
    private int pixelsPerSecond = 50;

    public CaptionView(Context context) {
        this(context, null);
    }

    @Override
    public void shiftStartTime(float delta) {
        if (caption != null) {
            long newCtStartTime = caption.videoStartTime + TimeUtils.secondsToMillis(delta);
            caption.videoStartTime = newCtStartTime;
        }
    }

    public CaptionProject getCaption() {
        return caption;
    }

    @Override
    public float getLeftMoveMaxTime() {
        if (caption != null) {
            // The left edge can move back to time zero, so the widest the strip may grow is start
            // plus duration.
            long maxStartTime = caption.videoStartTime + caption.duration;
            return TimeUtils.millisToSeconds(maxStartTime);
        }
        return 0;
    }

    public float getMaxDuration() {
        if (caption != null) {
            return -1;
        }
        return 0;
    }

    @Override
    public float getMinTime() {
        return minTime;
    }

    @Override
    public int getOneSecondPix() {
        return pixelsPerSecond;
    }

    @Override
    public float getRightMoveMaxTime() {
        // The right edge may extend to the end of the timeline, so the widest strip spans from the
        // caption's start to totalTime.
        long maxEndTime = totalTime - caption.videoStartTime;

        return TimeUtils.millisToSeconds(maxEndTime);
    }

    public void setCaption(CaptionProject caption) {
        this.caption = caption;
    }

    public void setOneSecondPix(int oneSecondPix) {
        this.pixelsPerSecond = oneSecondPix;
    }

    public CaptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void syncDurationFromWidth() {
        ViewGroup.LayoutParams vlp = getLayoutParams();

        caption.duration = TimeUtils.secondsToMillis(((vlp.width * 1.0f) / pixelsPerSecond));
    }

    private void init(Context context) {
    }

}
