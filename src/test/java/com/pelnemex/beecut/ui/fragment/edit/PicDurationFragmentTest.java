/*
 * Tests PicDurationFragment, which takes a clip duration in microseconds and shows it on a bar of
 * 0.1 s steps above 0.2 s. The first test drags to a new step and confirms twice, once for the
 * current picture and once with apply-all on. The second test checks the step chosen for durations
 * that round badly or exceed the maximum.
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
public class PicDurationFragmentTest {

    @Test
    public void aPictureTakesTheDurationForItselfOrForAll() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        final StringBuilder applied = new StringBuilder();
        PicDurationFragment fragment = new PicDurationFragment();
        fragment.setDurationMs(3000000L); // microseconds
        fragment.setListener(new PicDurationFragment.DurationListener() {
            @Override
            public void onApply(int frame, float scale) {
                applied.append(frame).append(' ').append(scale).append(';');
            }

            @Override
            public void cancel() {
            }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar bar = host.findViewById(R.id.sb_pic_duration);
        TextView seconds = (TextView) ((android.view.ViewGroup) host.findViewById(R.id.ll_adjust_duration)).getChildAt(1);
        // 3 s is (3.0 - 0.2) / 0.1 = step 28.
        assertEquals(28, bar.getProgress());
        assertEquals("3.0s", seconds.getText().toString());

        // the user drags to step 13: 0.2 s + 1.3 s; this picture only
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 13, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.5s", seconds.getText().toString());
        // Without apply-all the frame argument is 0, and the scale passed is the chosen number of
        // seconds, 1.5.
        host.findViewById(R.id.iv_confirm).performClick();

        // apply to all pictures
        host.findViewById(R.id.iv_apply_all).performClick();
        // Apply-all keeps the same step and sends -1 as the frame.
        host.findViewById(R.id.iv_confirm).performClick();

        assertEquals("0 1.5;-1 1.5;", applied.toString());
    }

    @Test
    public void theClipDurationOpensOnTheNearestStepCappedAtTenSeconds() {
        PicDurationFragment fragment = new PicDurationFragment();
        // 0.7f - 0.2 is just below 0.5; the panel must still open on 0.7 s, not 0.6 s
        fragment.setDurationMs(700000L);
        // duration is the bar step the fragment keeps, read here directly as a field.
        assertEquals(5, fragment.duration);
        fragment.setDurationMs(60000000L);
        // 60 s would be step (60 - 0.2) / 0.1 = 598; it is capped at 98, which is 0.2 + 9.8 = 10
        // s.
        assertEquals(98, fragment.duration);
    }
}
