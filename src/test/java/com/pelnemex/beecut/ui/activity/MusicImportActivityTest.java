/*
 * Tests the music picker against a fake MediaStore. AudioProvider answers every audio query with
 * the rows in its static list. track adds such a row and registers the file with
 * ShadowMediaPlayer, so a player can load it with the given length. open registers the provider,
 * records every MediaPlayer created, and launches the screen the way an editor would, with request
 * code 36865. It then waits until the tracks, loaded on a worker, reach the list. The tests act on
 * rows through select and row, then check the player state, the row widgets and the result handed
 * back.
 */
package com.pelnemex.beecut.ui.activity;

import static com.pelnemex.beecut.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.widget.MusicSeekBar;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicImportActivityTest {

    /** MediaStore.Audio as the device would answer it: the rows a test puts in. */
    public static class AudioProvider extends ContentProvider {
        /**
         * Static, so the provider instance that Robolectric creates sees what the test added.
         * tearDown clears it because it outlives each test.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The columns must match the order of the arrays that track builds: path, duration in
            // ms, display name, artist. Projection, selection and sort are ignored, so every query
            // returns all rows.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ARTIST});
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<MusicImportActivity> controller;
    private final List<MediaPlayer> players = new ArrayList<>();

    @After
    public void tearDown() {
        AudioProvider.rows.clear();
        // Closing the screen releases its player even when a test fails part way. A test that
        // closes it itself sets controller to null to skip this.
        if (controller != null) controller.pause().stop().destroy();
    }

    private String track(String name, long durationMs, String artist) throws Exception {
        File file = folder.newFile(name);
        // Only files registered here have media info for ShadowMediaPlayer. The duration is
        // narrowed to int milliseconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
        AudioProvider.rows.add(new Object[]{file.getPath(), durationMs, name, artist});
        return file.getPath();
    }

    private MusicImportActivity open() throws Exception {
        Robolectric.setupContentProvider(AudioProvider.class, MediaStore.AUTHORITY);
        // Each player the screen creates is recorded so tests can inspect it; players.get(0) is
        // the first one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // started as the editor starts it
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        MusicImportActivity.start(editor, 36865);
        // start launches for a result. The screen under test is then built from that same intent,
        // so it sees exactly the extras the editor sent.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(36865, started.requestCode);
        controller = Robolectric.buildActivity(MusicImportActivity.class, started.intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_music);
        // the tracks load on a worker thread; the list is set up when its message arrives
        waitUntil(() -> list.getAdapter() != null);
        // Drains the binding that follows the adapter, so the rows exist when row looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private View row(Activity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.rv_music);
        // findViewByPosition returns null for a position that is not laid out, so index must be a
        // row on screen.
        return list.getLayoutManager().findViewByPosition(index);
    }

    private View select(Activity activity, int index) {
        row(activity, index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row is looked up again after the click, since a rebind can give the position a
        // different view.
        return row(activity, index);
    }

    @Test
    public void listsExistingTracksWithNameArtistAndDuration() throws Exception {
        track("sea.mp3", 125000, "Waves");
        track("silent.mp3", 0, "Nobody");
        track("wind.mp3", 61000, "Air");
        // This row points at a file that was never created. Together with silent.mp3 at zero
        // duration, it is dropped: only two items remain, in provider order.
        AudioProvider.rows.add(new Object[]{new File(folder.getRoot(), "gone.mp3").getPath(), 9000L, "gone.mp3", "Ghost"});
        MusicImportActivity activity = open();

        RecyclerView list = activity.findViewById(R.id.rv_music);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_tips).getVisibility());
        View first = row(activity, 0);
        assertEquals("sea.mp3", ((TextView) first.findViewById(R.id.tv_music_name)).getText().toString());
        assertEquals("Waves", ((TextView) first.findViewById(R.id.tv_singer)).getText().toString());
        // 125,000 ms is 125 s, shown as 02:05.
        assertEquals("02:05", ((TextView) first.findViewById(R.id.tv_duration)).getText().toString());
        assertEquals("wind.mp3", ((TextView) row(activity, 1).findViewById(R.id.tv_music_name)).getText().toString());
        // nothing is chosen yet: no trim bar, no "use"
        assertEquals(View.GONE, first.findViewById(R.id.tv_use).getVisibility());
    }

    @Test
    public void tappingATrackPlaysItAndThePlayButtonPausesAndResumes() throws Exception {
        String sea = track("sea.mp3", 125000, "Waves");
        String wind = track("wind.mp3", 61000, "Air");
        MusicImportActivity activity = open();
        MediaPlayer player = players.get(0);

        // Selecting loads the tapped file into the player and starts it, and it reveals the row's
        // use and playing widgets.
        View selected = select(activity, 1);
        assertEquals(DataSource.toDataSource(wind), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, selected.findViewById(R.id.tv_use).getVisibility());
        assertEquals(View.VISIBLE, selected.findViewById(R.id.iv_git_playing).getVisibility());

        selected.findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.iv_git_playing).getVisibility());
        row(activity, 1).findViewById(R.id.iv_play).performClick();
        assertTrue(player.isPlaying());

        // selecting another track moves the single selection there
        select(activity, 0);
        // The same player object is reused, and its data source switches to the newly selected
        // file.
        assertEquals(DataSource.toDataSource(sea), shadowOf(player).getDataSource());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.tv_use).getVisibility());

        // leaving the screen pauses, coming back resumes, closing releases
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        controller.resume();
        assertTrue(player.isPlaying());
        controller.pause().stop().destroy();
        controller = null;
        // END after destroy shows that the player was released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void aTrimmedTrackComesBackAsTheResult() throws Exception {
        track("sea.mp3", 60000, "Waves");
        MusicImportActivity activity = open();
        View selected = select(activity, 0);

        MusicSeekBar bar = selected.findViewById(R.id.msb_music);
        assertEquals(0, bar.getLeftProgress());
        float y = bar.getHeight() / 2f;
        // The drag starts exactly on the left handle and moves a quarter of the bar width. On a
        // 60,000 ms track that is about 15,000 ms, and the assert allows slack down to 10,000.
        int from = bar.progressToX(0);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, from + bar.getWidth() / 4, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, from + bar.getWidth() / 4, y, 0));
        int start = bar.getLeftProgress();
        assertTrue(start > 10000);
        // Moving the handle leaves playback running.
        assertTrue(players.get(0).isPlaying());

        selected.findViewById(R.id.tv_use).performClick();
        assertTrue(activity.isFinishing());
        // The returned result code equals the request code the screen was started with. The chosen
        // track comes back with the dragged start and the track's full length as its end.
        assertEquals(36865, shadowOf(activity).getResultCode());
        MusicMaterialModel chosen = shadowOf(activity).getResultIntent().getParcelableExtra("music_export_key");
        assertEquals("sea.mp3", chosen.getMusicName());
        assertEquals(start, chosen.getMusicStartTime());
        assertEquals(60000, chosen.getMusicEndTime());
    }

    @Test
    public void noTracksShowsTheTipAndBackReturnsNothing() throws Exception {
        MusicImportActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_tips).getVisibility());
        // With no rows the adapter is still set, but empty, and the tip shows in its place.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_music)).getAdapter().getItemCount());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Back cancels and hands back no intent.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
