/*
 * A ScrollView subclass that adds no behaviour. Every constructor calls init, whose body is empty,
 * so the view behaves exactly like ScrollView.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class TrackVScrollView extends ScrollView {

    public TrackVScrollView(Context context) {
        super(context);
        init();
    }

    public TrackVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrackVScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
    }
}
