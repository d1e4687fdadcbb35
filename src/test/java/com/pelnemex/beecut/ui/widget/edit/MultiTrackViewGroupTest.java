/*
 * Drives the clip track's drag handles with synthetic touches and checks how trimming changes a
 * clip's start and duration in its source. The whole editor layout is inflated so the track is
 * built as it is in the editor. One clip is then put into the track, and its spring view's handles
 * are dragged. At 50 px per second, each pixel move translates directly into microsecond limits.
 */
package com.pelnemex.beecut.ui.widget.edit;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.pelnemex.beecut.R;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MultiTrackViewGroupTest {

    /** Presses a drag handle at x 0, moves it to x and lets go. */
    static void drag(View handle, float x) {
        long now = SystemClock.uptimeMillis();
        // Each row holds an action and a multiplier for x. The press lands at 0 and the move and
        // release at x, all at y 10 with one shared time.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            MotionEvent event = MotionEvent.obtain(now, now, step[0], step[1] * x, 10, 0);
            handle.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void clipEdgesStayWithinTheSourceAndKeepOneSecond() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_video_senior_edit2, null);
        MultiTrackViewGroup track = root.findViewById(R.id.multiTrack);
        // At fifty pixels a second, the 500 px drag below asks for 10 s more and the 1000 px drag
        // asks for 20 s.
        track.setOneSecondPix(50);
        // an 8 s video used from 2 s for 4 s
        MaterialInfoModel clip = new MaterialInfoModel();
        clip.setUuid("clip");
        clip.setFileType(0);
        clip.setSpeed(1f);
        clip.setMaxDuration(8000000L);
        clip.setVideoStartTime(2000000L);
        clip.setDuration(4000000L);
        track.setList(new ArrayList<>(Collections.singletonList(clip)));
        DragSpringView spring = (DragSpringView) track.getChildAt(0);
        spring.setSelected(true);

        // the right edge stops where the source ends
        drag(spring.findViewById(R.id.right_move), 500);
        assertEquals(2000000L, clip.getVideoStartTime());
        assertEquals(6000000L, clip.getDuration());

        // the left edge moved right stops one second before the end, and the start follows it
        drag(spring.findViewById(R.id.left_move), 1000);
        assertEquals(7000000L, clip.getVideoStartTime());
        assertEquals(1000000L, clip.getDuration());
    }
}
