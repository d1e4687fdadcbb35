/*
 * Shows one MaterialInfoModel as a red FrameLayout whose width follows the model's speed-adjusted
 * duration and which draws a bitmap loaded from the model's path. setVideoModel stores the model,
 * drops the cached bitmap and resizes the view, and onDraw then loads the bitmap lazily.
 */
package com.pelnemex.beecut.ui.widget.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.veuisdk.utils.BitmapUtils;

public class MaterialView extends FrameLayout {
    /**
     * Pixels per million units of speed-adjusted duration.
     */
    int widthUnit = 50;
    Bitmap bitmap;
    private MaterialInfoModel videoModel;

    public MaterialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateWidth() {
        if (videoModel != null) {
            ViewGroup.LayoutParams layout = getLayoutParams();
            // Example: a duration of 3,000,000 gives 50 × 3,000,000 / 1000 / 1000 = 150 px.
            // getLayoutParams must already be non-null here, so the view needs params before
            // setVideoModel is called.
            int width = (int) (widthUnit * videoModel.getSpeedAdjustedDuration()/1000/1000);
            layout.width = width;
            layout.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(layout);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.RED);
        if (videoModel == null)
            return;
        // Loaded on the first draw after each setVideoModel and reused afterwards; a file that
        // does not decode leaves the red background.
        if (bitmap == null) {
            bitmap = BitmapUtils.getBitmap(videoModel.getPath(), 100, 100);
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    public void setVideoModel(MaterialInfoModel v) {
        videoModel = v;
        bitmap = null;
        updateWidth();
    }
}
