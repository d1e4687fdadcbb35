/*
 * Opens MusicVolumeFragment on a 20 s song placed at 2 s, then checks its volume bar, the fade
 * toggles and the scrolling track. Every preview and apply call is logged as the volume followed
 * by the two flags, which in this test follow the fade-in and fade-out toggles. The second half
 * clears the log and scrolls the track as a finger would. It then checks the seek time and the
 * reports of scroll start and end.
 */
package com.pelnemex.beecut.ui.fragment.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.widget.TrackBGHScrollView;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicVolumeFragmentTest {

    @Test
    public void volumeAndFadesArePreviewedThenAppliedAndTheTrackScrubs() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        final StringBuilder calls = new StringBuilder();
        MusicMaterialModel music = new MusicMaterialModel();
        music.setMusicName("Song");
        music.setVolume(60);
        music.setMusicStartTime(0L);
        music.setMusicEndTime(20000L);
        music.setEditVideoStartTime(2000L);
        MusicVolumeFragment fragment = new MusicVolumeFragment();
        fragment.setMaterial(music);
        fragment.setDuration(100); // pixels per second of the track
        fragment.setListener(new MusicVolumeFragment.VolumeListener() {
            @Override
            public void onApply(int index, boolean visible, boolean mute) {
                calls.append("apply ").append(index).append(visible).append(mute).append(';');
            }

            @Override
            public void cancel() {
            }

            @Override
            public void onPreview(int index, boolean visible, boolean mute) {
                calls.append(index).append(visible).append(mute).append(';');
            }

            @Override
            public void onSeek(long timeMs) {
                calls.append("seek ").append(timeMs).append(';');
            }

            @Override
            public void onSeekStart() {
            }

            @Override
            public void onSeekStop() {
            }

            @Override
            public void onScrollStart() {
                calls.append("scroll start;");
            }

            @Override
            public void onScrollEnd() {
                calls.append("scroll end;");
            }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The volume bar and its percent label are found by position inside rl_volume, as children
        // 2 and 1, so changing the order of that layout breaks these lookups.
        SeekBar bar = (SeekBar) ((android.view.ViewGroup) host.findViewById(R.id.rl_volume)).getChildAt(2);
        assertEquals(60, bar.getProgress());
        assertEquals("Song", ((TextView) host.findViewById(R.id.tv_music)).getText().toString());
        // The track width is the music span times the pixel rate: 20000 ms is 20 s, and at 100
        // px/s that gives 2000 px.
        assertEquals(2000, host.findViewById(R.id.tv_music).getLayoutParams().width);

        host.findViewById(R.id.tvp_fade_in).performClick();
        host.findViewById(R.id.tvp_fade_out).performClick();
        // Called directly with fromUser true, as a drag by the user would call it; the idle then
        // lets the label update.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 80, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("80%", ((TextView) ((android.view.ViewGroup) host.findViewById(R.id.rl_volume)).getChildAt(1)).getText().toString());
        host.findViewById(R.id.iv_confirm).performClick();

        // the stored volume, then every change, is previewed; confirm applies
        assertEquals("60falsefalse;60truefalse;60truetrue;80truetrue;apply 80truetrue;", calls.toString());

        // a finger on the track: 250 px at 100 px/s is 2.5 s into the clip, which starts at 2 s
        calls.setLength(0);
        TrackBGHScrollView track = host.findViewById(R.id.tsv_music);
        long now = SystemClock.uptimeMillis();
        // The scroll happens between a down and an up event, as it does during a finger drag.
        track.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        track.scrollTo(250, 0);
        track.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // the track polls the wall clock: it reports the end half a second after the last scroll
        Thread.sleep(600);
        // Idling for 200 ms of looper time runs the check that notices the scroll has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // The seek entry comes before scroll start, and each of the three entries is reported
        // once.
        assertEquals("seek 4500;scroll start;scroll end;", calls.toString());
    }
}
