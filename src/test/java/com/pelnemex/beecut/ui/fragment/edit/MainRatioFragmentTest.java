/*
 * Opens MainRatioFragment at ratio index 3. It checks that the matching option starts highlighted,
 * that each tap reports its index through onRatioChanged and moves the single highlight, and that
 * confirm reports the last tapped index.
 */
package com.pelnemex.beecut.ui.fragment.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.pelnemex.beecut.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainRatioFragmentTest {

    @Test
    public void opensOnTheProjectRatioAndReportsEachTappedRatio() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        final StringBuilder calls = new StringBuilder();
        MainRatioFragment fragment = new MainRatioFragment();
        fragment.setRatio(3);
        fragment.setListener(new MainRatioFragment.RatioListener() {
            @Override
            public void onRatioChanged(int ratio) {
                calls.append("preview ").append(ratio).append(' ');
            }

            @Override
            public void onConfirm(int value) {
                calls.append("confirm ").append(value);
            }

            @Override
            public void cancel() {
                calls.append("cancel");
            }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // 4:3 is index 3
        assertTrue(host.findViewById(R.id.rl_four_three).isSelected());

        // options in index order 0..4: 16:9, 9:16, 1:1, 4:3, 3:4; one stays highlighted
        int[] options = {R.id.rl_sixteen_nine, R.id.rl_nine_sixteen, R.id.rl_one_one, R.id.rl_four_three, R.id.rl_three_four};
        // Tapping 4:3, which is already selected, still reports preview 3, so a tap on the current
        // option is not skipped.
        for (int option : options) {
            host.findViewById(option).performClick();
        }
        // After the loop only the last tapped option, 3:4, stays selected.
        assertTrue(host.findViewById(R.id.rl_three_four).isSelected());
        assertFalse(host.findViewById(R.id.rl_four_three).isSelected());
        host.findViewById(R.id.rl_nine_sixteen).performClick();
        // Confirm passes the index of the last tap, 1, not the index the panel opened on; cancel
        // is never called.
        host.findViewById(R.id.iv_confirm).performClick();

        assertEquals("preview 0 preview 1 preview 2 preview 3 preview 4 preview 1 confirm 1", calls.toString());
    }
}
