/*
 * A RelativeLayout whose width is set from a track duration and a pixels-per-second scale.
 * setOneSecondPix only stores the scale, while setTrackTime stores the duration and resizes at
 * once, so the scale should be set first.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MaterialTrackLayout extends RelativeLayout {
    public MaterialTrackLayout(Context context) {
        super(context);
        new ArrayList<>();
        new HashMap<>();
        new HashMap<>();
        new ArrayList<>();
        initView();
    }

    public void setOnAdapterListener(AdapterListener adapterListener) {
    }

    public MaterialTrackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
        new HashMap<>();
        new HashMap<>();
        new ArrayList<>();
        initView();
    }

    public MaterialTrackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArrayList<>();
        new HashMap<>();
        new HashMap<>();
        new ArrayList<>();
        initView();
    }

    public void initView() {

    }

    int oneSecondPix;

    long trackTime;
    /**
     * Sets width = oneSecondPix * trackTime / 1000, for example 90 px/s and 2500 ms give 225. It
     * skips resizing while the layout has no params yet.
     */
    private void updateWidth() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // The product is computed in long before dividing, so parts of a second still add pixels
        // and large durations do not overflow int.
        layoutParams.width = (int) (oneSecondPix * trackTime / 1000);
        setLayoutParams(layoutParams);
    }

    /**
     * Stores the scale without resizing; it takes effect on the next setTrackTime.
     */
    public void setOneSecondPix(int oneSecondPix) {
        this.oneSecondPix = oneSecondPix;
    }

    public void setTrackTime(long trackTime) {
        this.trackTime = trackTime;
        updateWidth();
    }

    public interface AdapterListener {
    }

}
