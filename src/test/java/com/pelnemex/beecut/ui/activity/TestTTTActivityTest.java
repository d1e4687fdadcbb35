package com.pelnemex.beecut.ui.activity;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.widget.MaterialZoomView;
import com.pelnemex.beecut.ui.widget.MusicZoomView;
import com.pelnemex.beecut.util.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TestTTTActivityTest {

    @Test
    public void showsBothTrackItemsFiveSecondsLongAndSelected() {
        TestTTTActivity activity = Robolectric.setupActivity(TestTTTActivity.class);

        MusicZoomView music = activity.findViewById(R.id.mzv_music);
        MaterialZoomView material = activity.findViewById(R.id.mzv_material);
        assertTrue(music.isSelected());
        assertTrue(material.isSelected());
        assertEquals(5000L, music.getMaterialTime());
        assertEquals(5000L, material.getMaterialTime());
        // 5 s at 20 dp a second
        assertEquals(5 * DensityUtils.dpToPx(activity, 20), material.getChildAt(1).getLayoutParams().width);
    }
}
