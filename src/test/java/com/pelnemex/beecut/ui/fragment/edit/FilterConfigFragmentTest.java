/*
 * Tests FilterConfigFragment, a panel with a list of six adjustments and one shared SeekBar.
 * open() creates the fragment from a stored config and an apply-all flag, registers a listener
 * that logs apply and cancel calls into calls and every config it receives into configs, and
 * commits it. drag() selects a list item, which loads that adjustment into the bar, then feeds a
 * progress value and returns the value label. Each step therefore checks both the label and,
 * through configs, the model.
 */
package com.pelnemex.beecut.ui.fragment.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.wxeditsdk.room.bean.MediaFilterConfigModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterConfigFragmentTest {
    private FragmentActivity host;
    /**
     * Apply and cancel events in arrival order, such as "apply -1".
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Every config handed to the listener; the last entry is the panel's current state.
     */
    private final List<MediaFilterConfigModel> configs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = Robolectric.setupActivity(FragmentActivity.class);
    }

    private void open(MediaFilterConfigModel stored, int applyAll) {
        FilterConfigFragment fragment = FilterConfigFragment.newInstance(stored, applyAll);
        fragment.setListener(new FilterConfigFragment.FilterConfigListener() {
            @Override
            public void onConfigChanged(MediaFilterConfigModel model) {
                configs.add(model);
            }

            @Override
            public void onApply(int currentFrame, MediaFilterConfigModel model) {
                calls.add("apply " + currentFrame);
                configs.add(model);
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View item(int position) {
        RecyclerView list = host.findViewById(R.id.rv_filter);
        // Scrolling first makes the adapter bind the row, so the holder lookup below is not null
        // for rows off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String drag(int position, int progress) {
        item(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar bar = host.findViewById(R.id.sb_filter);
        // The listener is called directly with fromUser true, as a finger drag would call it,
        // because setting the progress from code passes false.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) host.findViewById(R.id.tv_current_value)).getText().toString();
    }

    @Test
    public void sixSlidersSetTheAdjustmentsAndApplyToAll() {
        open(null, 0);
        SeekBar bar = host.findViewById(R.id.sb_filter);
        // brightness first, at its neutral middle
        assertEquals(200, bar.getMax());
        // The range is 0..200 with 100 in the middle, so a brightness progress of 150 shows 50 and
        // stores 0.5.
        assertEquals(100, bar.getProgress());

        // options in order: brightness, contrast, exposure, saturation, sharpen, white balance
        assertEquals("50", drag(0, 150));
        assertEquals("50", drag(1, 50));
        assertEquals("-50", drag(2, 50));
        assertEquals("75", drag(3, 75));
        assertEquals("30", drag(4, 30));
        assertEquals("20", drag(5, 20));
        MediaFilterConfigModel config = configs.get(configs.size() - 1);
        // Each adjustment has its own scale: contrast 50 stores 2.0, exposure 50 shows -50 and
        // stores -5.0, saturation 75 stores 1.5, sharpen 30 stores 0.3 and white balance 20 stores
        // 0.2.
        assertEquals(0.5f, config.getmBrightness(), 1e-6f);
        assertEquals(2.0f, config.getmContrast(), 1e-6f);
        assertEquals(-5.0f, config.getmExposure(), 1e-6f);
        assertEquals(1.5f, config.getmSaturation(), 1e-6f);
        assertEquals(0.3f, config.getmSharpen(), 1e-6f);
        assertEquals(0.2f, config.getmWhite(), 1e-6f);
        // each changed adjustment is marked in the list
        assertEquals(View.VISIBLE, item(0).findViewById(R.id.v_use).getVisibility());

        host.findViewById(R.id.iv_apply_all).performClick();
        host.findViewById(R.id.iv_confirm).performClick();
        // With apply-all switched on, the frame argument is -1; the second test shows 0, for the
        // current frame only.
        assertEquals("apply -1", calls.get(0));
        // The applied model is the very object last passed to onConfigChanged, so the fragment
        // edits and hands over one model instance.
        assertSame(config, configs.get(configs.size() - 1));
    }

    @Test
    public void reopeningShowsTheStoredValuesAndCancelLeavesThemToTheEditor() {
        MediaFilterConfigModel stored = new MediaFilterConfigModel();
        stored.setmBrightness(0.5f);
        stored.setmContrast(2.0f);
        // The stored brightness of 0.5 and contrast of 2.0 map back to progress 150 and 50.
        open(stored, 1);
        SeekBar bar = host.findViewById(R.id.sb_filter);
        assertEquals(150, bar.getProgress());
        assertEquals("50", ((TextView) host.findViewById(R.id.tv_current_value)).getText().toString());
        item(1).performClick();
        // Selecting the contrast row loads its stored 2.0 into the bar as 50.
        assertEquals(50, bar.getProgress());
        // unchanged adjustments are not marked; neither is the stored config touched
        assertEquals(View.VISIBLE, item(1).findViewById(R.id.v_use).getVisibility());
        // Saturation was never set, so its row carries no mark.
        assertEquals(View.INVISIBLE, item(3).findViewById(R.id.v_use).getVisibility());

        // opened with apply-all on: a tap turns it off
        host.findViewById(R.id.iv_apply_all).performClick();
        host.findViewById(R.id.iv_confirm).performClick();
        host.findViewById(R.id.iv_cancel).performClick();
        // Apply arrives before cancel, and its frame of 0 shows that the tap turned apply-all off.
        assertEquals("[apply 0, cancel]", calls.toString());
        assertEquals(0.5f, stored.getmBrightness(), 0f);
    }
}
