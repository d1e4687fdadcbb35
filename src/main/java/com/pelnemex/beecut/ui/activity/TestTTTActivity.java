/*
 * Inflates the test layout and configures its two zoom views with fixed values. Both views get 20
 * dp per second and a material time of 5000 ms, and both are selected. The music view also gets
 * left and right drag images, and the material view gets file type 0.
 */
package com.pelnemex.beecut.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.widget.MaterialZoomView;
import com.pelnemex.beecut.ui.widget.MusicZoomView;

public class TestTTTActivity extends Activity {
    MusicZoomView musicZoomView;
    MaterialZoomView materialZoomView;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.test);

        // Only the music view is given drag handle images.
        musicZoomView = findViewById(R.id.mzv_music);
        musicZoomView.setLeftDragImage(R.drawable.left_drag_icon);
        musicZoomView.setRightDragImage(R.drawable.right_drag_icon);
        musicZoomView.setOneSecondDP(20);
        musicZoomView.setSelected(true);
        musicZoomView.setMaterialTime(5000L);

        materialZoomView = findViewById(R.id.mzv_material);
        materialZoomView.setFileType(0);
        materialZoomView.setOneSecondDP(20);
        materialZoomView.setSelected(true);
        materialZoomView.setMaterialTime(5000L);
    }
}
