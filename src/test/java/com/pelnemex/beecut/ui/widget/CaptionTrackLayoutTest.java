/*
 * Places four captions with overlapping times on the CaptionTrackLayout taken from the editor
 * layout and checks the row each one lands in. Captions are added in order, each to the lowest row
 * free for its time span. The row is read back from the top margin of the caption's view.
 */
package com.pelnemex.beecut.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaptionTrackLayoutTest {

    /**
     * Builds a caption from whole seconds, stored as microseconds; the text is also used as
     * randomUUID, so each test caption has a distinct id.
     */
    private static CaptionProject caption(String text, long startSeconds, long endSeconds) {
        CaptionProject project = new CaptionProject();
        project.text = text;
        project.randomUUID = text;
        project.videoStartTime = startSeconds * 1000000L;
        project.duration = (endSeconds - startSeconds) * 1000000L;
        return project;
    }

    /**
     * Turns the top margin of the caption view into a row index.
     */
    private static int row(CaptionTrackLayout track, CaptionProject project) {
        // rows are 50 px high with 10 px between them
        return ((FrameLayout.LayoutParams) track.findCaptionView(project).getLayoutParams()).topMargin / 60;
    }

    @Test
    public void aCaptionGoesToTheFirstRowWhereItOverlapsNothing() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_video_senior_edit2, null);
        CaptionTrackLayout track = root.findViewById(R.id.captionTrackLayout);
        track.setOneSecondPix(50);
        track.setWidgetWidth(2000);
        CaptionProject first = caption("a", 0, 2);
        CaptionProject overlapping = caption("b", 1, 3);
        CaptionProject touching = caption("c", 2, 4);
        CaptionProject after = caption("d", 3, 5);
        for (CaptionProject project : new CaptionProject[]{first, overlapping, touching, after}) {
            // The second argument, 10 s in microseconds, is passed as the total length for every
            // caption.
            track.addCaption(project, 10000000L);
        }
        assertEquals(0, row(track, first));
        // b (1..3 s) overlaps a (0..2 s) in row 0, so it goes to row 1.
        assertEquals(1, row(track, overlapping));
        // starting where the first one ends counts as overlapping it
        assertEquals(2, row(track, touching));
        // c (2..4 s) touches a in row 0 and overlaps b in row 1, hence row 2 above; d (3..5 s)
        // begins after a ends, so row 0 is free for it again.
        assertEquals(0, row(track, after));
    }
}
