/*
 * Checks that the three quality buttons of ExportVideoFragment, set to the 4:3 type, each report
 * an export size in that ratio together with the quality's bitrate index, in the order they are
 * tapped.
 */
package com.pelnemex.beecut.ui.fragment.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.pelnemex.beecut.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExportVideoFragmentTest {

    @Test
    public void eachQualityExportsAtTheSizeOfTheProjectRatio() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        final StringBuilder calls = new StringBuilder();
        ExportVideoFragment fragment = new ExportVideoFragment();
        fragment.setExportType(3); // 4:3
        fragment.setExportListener(new ExportVideoFragment.ExportListener2() {
            @Override
            public void onExport(int width, int height, int bitrateindex) {
                calls.append(width).append('x').append(height).append(' ').append(bitrateindex).append(';');
            }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // performClick runs a view's click listener even when the view is gone, which is why the
        // hidden 1080P button still adds its entry.
        host.findViewById(R.id.tv_export_fast).performClick();
        host.findViewById(R.id.tv_export_normal).performClick();
        host.findViewById(R.id.tv_export_slow).performClick();
        // Every size keeps 4:3 (640/480, 1024/768 and 1600/1200 all equal 4/3). The third number
        // is the quality step 480, 720 or 1080, not the height.
        assertEquals("640x480 480;1024x768 720;1600x1200 1080;", calls.toString());
        // 1080P is offered only on screens of at least 1920 x 1080; the test screen is smaller
        assertEquals(View.GONE, host.findViewById(R.id.tv_export_slow).getVisibility());
    }
}
