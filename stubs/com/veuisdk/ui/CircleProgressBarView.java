// Stand-in for com.veuisdk.ui.CircleProgressBarView of the VEUISDK editing UI (not served by any registry): the
// project's font list places it and calls nothing on it, so it is a plain view.
package com.veuisdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBarView extends View {
    public CircleProgressBarView(Context context) {
        super(context);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
