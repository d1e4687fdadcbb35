package com.pelnemex.beecut.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.VideoSeniorEditBinding2;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackManagerHelperTest {
    private VideoSeniorEditBinding2 binding;
    private TrackManagerHelper helper;
    private int pix;
    private final List<String> heard = new ArrayList<>();
    private final List<MaterialInfoModel> clips = new ArrayList<>(Arrays.asList(clip("a", 0), clip("b", 5)));

    private static MaterialInfoModel clip(String uuid, long startSeconds) {
        MaterialInfoModel clip = new MaterialInfoModel();
        clip.setUuid(uuid);
        clip.setFileType(1);
        clip.setSpeed(1f);
        clip.setStartTime(startSeconds * 1000000L);
        clip.setDuration(5000000L);
        return clip;
    }

    /** A 20 s song used from trimStart to trimEnd, placed at start (ms). */
    private static MusicMaterialModel music(String id, long start, long trimStart, long trimEnd) {
        MusicMaterialModel music = new MusicMaterialModel();
        music.setId(id);
        music.setMusicName(id);
        music.setDurationTime(20000);
        music.setMusicStartTime(trimStart);
        music.setMusicEndTime(trimEnd);
        music.setEditVideoStartTime(start);
        return music;
    }

    @Before
    public void setUp() throws Exception {
        binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.activity_video_senior_edit2, null, false);
        helper = new TrackManagerHelper(binding);
        pix = helper.getOneSecondPix();
        helper.setListener(new TrackManagerHelper.TrackChangeListener() {
            public void onTrackChanged() {
            }

            public void onTrackMoved(int index, int from, View view) {
            }

            public void onMusicMaterialChanged(MusicMaterialModel model) {
                heard.add("music " + model.getId());
            }

            public void onCaptionChanged(CaptionProject captionProject) {
            }

            public void onMaterialsChanged(List<MaterialInfoModel> materials) {
                heard.add("changed");
            }
        });
        // two clips of 5 s: the timeline is 10 s long and the second clip starts at 5 s
        helper.setMaterials(clips);
        helper.setMusicTrackVisible(true);
    }

    private MusicZoomView musicView(int index) {
        View root = binding.getRoot();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return (MusicZoomView) binding.musicTrack.getChildAt(index);
    }

    /** Presses the view at x, moves the finger by dx and lets go; a long press first moves the whole clip. */
    private static void drag(MusicZoomView view, float x, float dx, boolean longPress) {
        long now = SystemClock.uptimeMillis();
        view.setSelected(true);
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        if (longPress) {
            view.performLongClick();
        }
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + dx, 10, 0));
    }

    @Test
    public void movedMusicSnapsToTheNextClipStart() {
        MusicMaterialModel song = music("song", 1000, 0, 2000);
        assertTrue(helper.addMusicMaterial(song));
        MusicZoomView view = musicView(0);
        // 3.9 s to the right lands just before the second clip, which starts at 5 s
        drag(view, helper.getLeftMargin() + 5, pix * 3.9f, true);
        assertEquals(5000, song.getEditVideoStartTime());
        assertEquals(2000, song.getMusicEndTime() - song.getMusicStartTime());
        assertEquals(Arrays.asList("changed"), heard);
        assertEquals(5 * pix, ((FrameLayout.LayoutParams) musicView(0).getLayoutParams()).leftMargin);

        // the second clip shortened to 1.5 s: the song is cut at 6.5 s and can still be moved
        clips.get(1).setDuration(1500000L);
        helper.updateTotalTime(clips.get(1));
        drag(musicView(0), helper.getLeftMargin() + 5, -pix * 1f, true);
        assertEquals(4000, song.getEditVideoStartTime());
        binding.trackScrollView.scrollTo(20 * pix, 0);
        assertEquals((int) (pix * 6.5f), binding.trackScrollView.getScrollX());
    }

    @Test
    public void trimmedEdgesSnapAndExposeNoTimeBeforeTheSongStart() {
        // from 0.5 s of the song, 2 s long, at 1 s on the timeline
        MusicMaterialModel song = music("song", 1000, 500, 2500);
        helper.addMusicMaterial(song);
        MusicZoomView view = musicView(0);
        // the end pulled 1.9 s right snaps to the second clip's start
        drag(view, view.getMeasuredWidth() - helper.getLeftMargin() / 2f, pix * 1.9f, false);
        assertEquals(2500 + 2000, song.getMusicEndTime());
        // the start pulled 3 s left stops after 0.5 s, at the start of the song
        view = musicView(0);
        drag(view, helper.getLeftMargin() / 2f, -pix * 3f, false);
        assertEquals(500, song.getEditVideoStartTime());
        assertEquals(0, song.getMusicStartTime());
        assertEquals(4500, song.getMusicEndTime());
        // pulled to its limit 50 ms after the second clip's start, the start does not snap past it
        MusicMaterialModel late = music("late", 5150, 100, 2100);
        assertTrue(helper.addMusicMaterial(late));
        drag(musicView(1), helper.getLeftMargin() / 2f, -pix * 3f, false);
        assertEquals(0, late.getMusicStartTime());
        assertEquals(5050, late.getEditVideoStartTime());
    }

    @Test
    public void noSnapCarriesAMusicPastItsLimits() {
        // from 0.1 s of a 2.3 s song, 2 s long, at 5.15 s
        MusicMaterialModel song = music("song", 5150, 100, 2100);
        song.setDurationTime(2300);
        assertTrue(helper.addMusicMaterial(song));
        // its start pushed a little right does not snap back before it, to the second clip's start
        drag(musicView(0), helper.getLeftMargin() / 2f, pix * 0.05f, false);
        assertTrue(song.getEditVideoStartTime() > 5150);
        assertEquals(song.getEditVideoStartTime() - 5050, song.getMusicStartTime());
        // its end pulled 1 s right stops at the song's end, not at the playhead a little further
        binding.trackScrollView.scrollTo((int) (pix * 7.5f), 0);
        MusicZoomView view = musicView(0);
        drag(view, view.getMeasuredWidth() - helper.getLeftMargin() / 2f, pix * 1f, false);
        assertEquals(2300, song.getMusicEndTime());
        // moved as far right as it goes, it does not snap past the timeline's end to the playhead
        binding.trackScrollView.scrollTo((int) (pix * 7.95f), 0);
        drag(musicView(0), helper.getLeftMargin() + 5, pix * 5f, true);
        assertTrue(song.getEditVideoStartTime() + song.getMusicEndTime() - song.getMusicStartTime() <= 10000);
        assertEquals(1, binding.musicTrack.getChildCount());
    }

    @Test
    public void newMusicGetsTheSpanUpToTheNextMusicOrTheEnd() {
        helper.addMusicMaterial(music("song", 2000, 0, 2000));
        assertEquals(1000, helper.getFreeSpan(1000, 5000));
        assertEquals(5000, helper.getFreeSpan(5000, 20000));
        assertEquals(-1, helper.getFreeSpan(3000, 1000));
        // a second song cannot overlap the first one on the single music track
        assertTrue(!helper.addMusicMaterial(music("other", 3000, 0, 2000)));
        // nor when a later song follows it
        assertTrue(helper.addMusicMaterial(music("late", 6000, 0, 1000)));
        assertTrue(!helper.addMusicMaterial(music("inside", 3000, 0, 500)));
    }
}
