/*
 * Opens MaterialSpeedFragment at 0.7x and checks the bar position and label it starts with. It
 * then checks that dragging only updates the label, and that confirm reports the shown speed
 * before cancel is reported.
 */
package com.pelnemex.beecut.ui.fragment.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnemex.beecut.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialSpeedFragmentTest {

    @Test
    public void opensOnTheClipSpeedAndReportsTheChosenOne() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        final StringBuilder calls = new StringBuilder();
        // the same panel serves a clip (option 16) and a music track (option 15)
        MaterialSpeedFragment fragment = MaterialSpeedFragment.newInstance(0.7f);
        fragment.setListener(new MaterialSpeedFragment.SpeedListener() {
            @Override
            public void onSpeedChanged(float speed) {
                calls.append(speed).append(' ');
            }

            @Override
            public void cancel() {
                calls.append("cancel");
            }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar bar = host.findViewById(R.id.sb_speed);
        TextView value = host.findViewById(R.id.tv_speed);
        // 0.2x + 5 x 0.1x
        assertEquals(5, bar.getProgress());
        assertEquals("0.7x", value.getText().toString());

        // Step 13 gives 0.2 + 13 × 0.1 = 1.5x. It is passed with fromUser true, as a finger drag
        // would pass it.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 13, true);
        assertEquals("1.5x", value.getText().toString());
        host.findViewById(R.id.iv_confirm).performClick();
        host.findViewById(R.id.iv_cancel).performClick();

        // Only one speed is reported, 1.5 from confirm, which shows that the drag itself sends no
        // value.
        assertEquals("1.5 cancel", calls.toString());
    }
}
