/*
 * Builds the same time ruler out of child views instead of drawing it. It is a horizontal
 * LinearLayout of mm:ss TextViews separated by small dot ImageViews, with right margins that place
 * the marks oneSecondPix apart. rebuildViews clears the row and recreates it from trackTime and
 * labelInterval. init, setTrackTime and setOneSecondPix all call rebuildViews, so every change
 * rebuilds the whole row. addTimeLabel appends one label and up to two dots, and getMarginText
 * supplies half a label's width so the margins account for text centred on its second.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.util.DensityUtils;

/**
 * 时间显示
 */
public class TimeShowWidget extends LinearLayout {

    /**
     * Track length in milliseconds. init resets it to 3000.
     */
    private long trackTime = 6000;

    private int dotsPerInterval = 2;

    int textMargin = 0;


    public TimeShowWidget(Context context) {
        super(context);
        init();
    }

    private int oneSecondPix;

    private int dotSize;

    private void init() {
        dotSize = DensityUtils.dpToPx(getContext(),1);
        oneSecondPix = DensityUtils.dpToPx(getContext(),26);
        // Seconds per label group. A full group is one label plus two dots, which is the most
        // addTimeLabel appends.
        labelInterval = 3;
        trackTime = labelInterval * 1000;
        int pointSpace = labelInterval * oneSecondPix / (dotsPerInterval + 1);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        rebuildViews();
    }

    private void rebuildViews() {

        // Old children are cleared so that repeated rebuilds do not stack rows.
        removeAllViews();

        // Counts full label groups. For example, 7 seconds / 3 = 2, giving groups labelled 00:00
        // and 00:03.
        int dotCount = (int) (trackTime/1000 / labelInterval);
        for(int i=0;i < dotCount;i++) {

            addTimeLabel(i, labelInterval);
        }

        // Adds a closing label, followed by as many dots as there are leftover seconds. With 7
        // seconds this is 00:06 plus one dot; with 6 seconds it is 00:06 alone.
        addTimeLabel(dotCount, (int) (trackTime / 1000) % labelInterval);
    }

    private int labelInterval;

    private int getPointSpace() {

        //文字中间隔开，各占一半文字的宽度
        return (labelInterval * oneSecondPix - (dotsPerInterval * dotSize) - 2 * getMarginText())
                / (dotsPerInterval + 1);
    }

    public int getMarginText() {

        // The margin is measured once with a throwaway TextView at text size 12, giving half the
        // width of a 00:00 label.
        if (textMargin == 0) {

            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setText("00:00");
            textMargin = (int) (textView.getPaint().measureText("00:00") / 2);
        }

        return textMargin;
    }


    public int getOneSecondPix() {
        return oneSecondPix;
    }

    public void setOneSecondDP(int dp) {
        setOneSecondPix(DensityUtils.dpToPx(getContext(),dp));
    }

    public void setOneSecondPix(int oneSecondPix) {
        this.oneSecondPix = oneSecondPix;
        getPointSpace();
        // The whole row is recreated so that every margin uses the new scale.
        rebuildViews();
    }

    public void setTrackTime(long time) {

        this.trackTime = time;
        rebuildViews();
    }

    public TimeShowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeShowWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TimeShowWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Appends the label for second i*labelInterval, then dots depending on interval. 0 adds the
     * label only, 1 adds one dot, and 2 or more add two dots. A trailing margin is added only when
     * more marks follow, so the row ends flush after the last mark.
     */
    private void addTimeLabel(int i, int interval) {

        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setText(formatTime(i * labelInterval));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT
                , LayoutParams.WRAP_CONTENT);
        if (interval != 0) {

            // Places the next dot's centre one second after the label's centre, assuming the label
            // is as wide as the 00:00 sample. With a 15 px margin, 26 px per second and a 2 px
            // dot, the label ends at 30, the margin is 26 - 15 - 1 = 10, and the dot centre lands
            // at 41 = 15 + 26.
            layoutParams.rightMargin = oneSecondPix - getMarginText() - dotSize / 2;
        }
        addView(textView, layoutParams);

        if (interval == 0) {

            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.shape_litter_white_point);
        layoutParams = new LayoutParams(dotSize, dotSize);
        if (interval != 1) {

            // Puts the second dot exactly oneSecondPix after the first.
            layoutParams.rightMargin = oneSecondPix - dotSize;
        }
        addView(imageView, layoutParams);

        if (interval == 1) {

            return;
        }
        ImageView imageView1 = new ImageView(getContext());
        imageView1.setImageResource(R.drawable.shape_litter_white_point);
        layoutParams = new LayoutParams(dotSize, dotSize);
        if (interval != 2) {

            // Leads from the last dot of a full group to the next label, again measuring centre to
            // centre. With interval 2 this dot ends the row, so no margin is added.
            layoutParams.rightMargin = oneSecondPix - getMarginText() - dotSize / 2;
        }
        addView(imageView1, layoutParams);
    }

    /**
     * Formats whole seconds as zero-padded mm:ss, for example 200 becomes 03:20.
     */
    private String formatTime(int t) {

        final int minute = t / 60;
        final int second = t % 60;
        StringBuilder stringBuilder = new StringBuilder();
        if (minute < 10) {

            stringBuilder.append("0");
        }
        stringBuilder.append(minute);
        stringBuilder.append(":");
        if (second < 10) {

            stringBuilder.append("0");
        }
        stringBuilder.append(second);
        return stringBuilder.toString();
    }
}
