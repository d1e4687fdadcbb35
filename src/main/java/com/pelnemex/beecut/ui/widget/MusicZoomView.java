/*
 * Timeline block for a music clip built on BaseZoomTouchView. It supplies a blue single-line label
 * as the middle view and a blue duration label, passes the base class's drag callbacks on to the
 * registered callback, and carries the clip's TimeRange and track number. Both labels are created
 * only when the base class asks for them, and the text and colour setters do nothing until then.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.beecut.model.timeline.TimeRange;
import com.pelnemex.beecut.util.DensityUtils;
import com.pelnemex.beecut.util.TimeUtils;

public class MusicZoomView extends BaseZoomTouchView {
    TextView middleTextView;
    TextView materialTimeTextView;

    private TimeRange trackModel;
    private int trackNum;

    public MusicZoomView(Context context) {
        super(context);
    }

    public MusicZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public MusicZoomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * The base class reports the left handle through onDragStart, the middle through onDragEnd and
     * the right handle through onDragMove; TrackManagerHelper's callback takes the left edge as
     * onDragEnd, the whole clip as onDragMove and the right edge as onDragStart.
     */
    @Override
    public void onDragStart(int asfl, int xDown, int moveDis, BaseZoomTouchView sl) {
        if (callback != null) {
            callback.onDragEnd(asfl, xDown, moveDis, sl);
        }
    }


    @Override
    public void onDragEnd(int asfl, int xDown, int moveDis, BaseZoomTouchView sl) {
        Log.d("MusicZoomView", "moveMiddleView");
        if (callback != null) {
            callback.onDragMove(asfl, xDown, moveDis, sl);
        }
    }


    @Override
    public void onDragMove(int asfl, int xDown, int moveDis, BaseZoomTouchView sl) {
        if (callback != null) {
            callback.onDragStart(asfl, xDown, moveDis, sl);
        }
    }


    @Override
    public View getTransferView() {
        // Returns null, so this block supplies no transfer view.
        return null;
    }


    @Override
    public View getMaterialTimeView() {
        // Created on first request and reused afterwards; setDurationText takes effect only after
        // this has run.
        if (materialTimeTextView == null) {
            materialTimeTextView = new TextView(getContext());
            materialTimeTextView.setTextColor(Color.WHITE);
            materialTimeTextView.setTextSize(12f);
            materialTimeTextView.setGravity(Gravity.CENTER);
            materialTimeTextView.setBackgroundColor(Color.parseColor("#4284FF"));
            materialTimeTextView.setSingleLine(true);
        }
        return materialTimeTextView;
    }

    @Override
    public View getMiddleView() {
        if (middleTextView == null) {
            middleTextView = new TextView(getContext());
            middleTextView.setTextColor(Color.WHITE);
            middleTextView.setTextSize(12f);
            // 5dp of padding on the left and 45dp on the right keep the text clear of the label's
            // right end. The height is fixed at 28dp, the same value getViewHeight falls back to.
            middleTextView.setPadding(DensityUtils.dpToPx(getContext(),5),0,DensityUtils.dpToPx(getContext(),45),0);
            middleTextView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);

            middleTextView.setBackgroundColor(Color.parseColor("#4284FF"));
            middleTextView.setSingleLine(true);
            middleTextView.setHeight(DensityUtils.dpToPx(getContext(),28));
        }
        return middleTextView;
    }

    public void setMoveCallback(MusicZoomView.MoveCallback moveCallback) {
    }

    public interface MoveCallback {

    }

    public int getViewHeight() {
        // A measuredHeight of 0 means no measurement has happened yet, so the 28dp label height is
        // returned instead.
        if (this.measuredHeight == 0) {
            return DensityUtils.dpToPx(getContext(), 28);
        }
        return this.measuredHeight;
    }

    /**
     * 设置时长
     *
     * @param duration
     */
    public void setDurationText(long duration) {
        if (materialTimeTextView == null) {
            return;
        }
        // Formats with TimeUtils.formatTimeMs, the same formatter MusicSeekBar uses for its
        // labels.
        materialTimeTextView.setText(TimeUtils.formatTimeMs(duration));
    }


    public void setText(String text) {
        // setText, setTextColor and setBackgroundColor all act only on the middle label and are
        // dropped until getMiddleView has created it.
        if (middleTextView == null) {
            return;
        }
        middleTextView.setText(text);
    }

    public void setTextColor(int color) {
        if (middleTextView == null) {
            return;
        }
        middleTextView.setTextColor(color);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (middleTextView == null) {
            return;
        }
        middleTextView.setBackgroundColor(color);
    }

    public TimeRange getTrackModel() {
        return trackModel;
    }

    public void setTrackModel(TimeRange trackModel) {
        this.trackModel = trackModel;
    }

    public int getTrackNum() {
        return trackNum;
    }

    public void setTrackNum(int trackNum) {
        this.trackNum = trackNum;
    }
}
