/*
 * Robolectric tests of the media import screen. MediaStoreFixture puts videos and pictures in the
 * camera, Movies or Pictures folders. Each test builds the activity, polls the main looper until
 * the grid shows them, then taps thumbnails, tabs, the folder list and Next. It checks the order
 * badges, toasts, dialogs, the preview player and the Intent that opens VideoSeniorEditActivity.
 * setUp clears the saved folder and records every ShadowMediaPlayer created, so a test can reach
 * the preview's player. The helpers at the end find shown views by walking the decor view. They
 * read titles and badges through fixed child positions and advance the main looper in 100 ms
 * steps.
 */
package com.pelnemex.beecut.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnemex.audio.util.StorageUtil;
import com.pelnemex.beecut.MediaStoreFixture;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.manager.SettingManager;
import com.pelnemex.beecut.util.FileUtils2;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreFixture.DecodeFileWithMimeType.class)
public class VideoImportActivityTest {
    private final File camera = new File(StorageUtil.cameraDir);
    private final File movies = new File(StorageUtil.storageRoot, "Movies");
    /**
     * Filled by the create listener in setUp in creation order; the last entry is the most recent
     * preview player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // Installs the media fixture for each test; the class-level shadow handles the image
        // decoding the picture thumbnails need.
        MediaStoreFixture.install();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Empty means no saved folder, so the start folder falls to the camera one; the second
        // test sets Movies instead.
        SettingManager.getInstance().setSelectedDir("");
    }

    @Test
    public void newProjectChoosesMediaPreviewsAndOpensTheEditorWithThumbnails() throws Exception {
        File v1 = MediaStoreFixture.video(camera, "v1.mp4", 5000, 300);
        MediaStoreFixture.video(camera, "v2.mov", 5000, 200);
        File p1 = MediaStoreFixture.picture(camera, "p1.png", "png", "image/png", 100);
        // Four videos make Movies the fuller folder, yet the camera folder still opens first.
        for (int i = 0; i < 4; i++) {
            MediaStoreFixture.video(movies, "m" + i + ".mp4", 4000, 100);
        }

        VideoImportActivity activity = Robolectric.buildActivity(VideoImportActivity.class).setup().get();
        // Thumbnails load in the background; one video and one picture means the .mov was left
        // out.
        waitFor(() -> all(activity, R.id.riv_video_thum).size() == 1 && all(activity, R.id.riv_picture_thum).size() == 1);

        // the camera folder (under DCIM) is the start folder, not the fuller movies folder; the .mov is not offered
        assertEquals("Camera", headerTitle(activity));
        View videoThumb = all(activity, R.id.riv_video_thum).get(0);
        View pictureThumb = all(activity, R.id.riv_picture_thum).get(0);
        // Next takes no taps until something is chosen.
        assertFalse(activity.findViewById(R.id.tv_next).isClickable());

        // the first tap previews the video on the surface and numbers it 1
        videoThumb.performClick();
        settle();
        SurfaceView surface = activity.findViewById(R.id.sv_video);
        assertEquals(View.VISIBLE, surface.getVisibility());
        // play, tapped before the surface (and so the player) is there, does nothing
        activity.findViewById(R.id.iv_video_play).performClick();
        // The fake holder never reports a surface on its own, so the test fires surfaceCreated
        // itself; it loops over a copy in case a callback changes the holder's callback list.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The player made once the surface exists must hold v1; play now starts it, where the
        // earlier tap did nothing.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(v1.getPath()), player.getDataSource());
        activity.findViewById(R.id.iv_video_play).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals("1", ordinal(videoThumb));
        assertTrue(activity.findViewById(R.id.tv_next).isClickable());

        // the picture becomes 2 and shows in the picture preview
        activity.findViewById(R.id.ll_tab_picture).performClick();
        pictureThumb.performClick();
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_pic_preview).getVisibility());
        assertEquals("2", ordinal(pictureThumb));
        // a tap on a chosen item only previews it; a second tap drops it and the rest renumber
        videoThumb.performClick();
        videoThumb.performClick();
        settle();
        // Dropping the video (1) moves the picture from 2 to 1; choosing the video again appends
        // it as 2.
        assertEquals("", ordinal(videoThumb));
        assertEquals("1", ordinal(pictureThumb));
        videoThumb.performClick();
        settle();
        assertEquals("2", ordinal(videoThumb));

        // no free space: a toast and nothing else
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals(activity.getString(R.string.import_video_sdcard_not_enough), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // with space, the unknown ratio is asked for, then the thumbnails are made and the editor opens
        ShadowStatFs.registerStats(FileUtils2.filesDir, 100_000, 100_000, 100_000);
        activity.findViewById(R.id.tv_next).performClick();
        Dialog ratioDialog = ShadowDialog.getLatestDialog();
        // The clips' ratio is unknown, so a ratio dialog appears; picking 9:16 reaches the editor
        // as aspect ratio 1 below.
        ratioDialog.findViewById(R.id.tv_ratio_9_16).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The thumbnail folder is named after the decimal hashCode of v1's path; the three named
        // frames must exist and be non-empty.
        File thumbs = new File(FileUtils2.filesDir, "" + v1.getPath().hashCode());
        for (String name : new String[]{"0.png", "2.png", "4.png"}) {
            assertTrue(name, new File(thumbs, name).length() > 0);
        }
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoSeniorEditActivity.class.getName(), editor.getComponent().getClassName());
        // The list follows the badges: picture 1, then the re-added video 2.
        ArrayList<MaterialInfoModel> chosen = editor.getParcelableArrayListExtra("file_list_key");
        assertEquals(p1.getPath(), chosen.get(0).getPath());
        assertEquals(v1.getPath(), chosen.get(1).getPath());
        assertEquals(1, editor.getIntExtra("aspect_ratio_key", -1));
        // 0 marks a new project; a project opened from the editor carries its own id, as the next
        // test shows.
        assertEquals(0L, editor.getLongExtra("project_id_key", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addingToAnOpenProjectKeepsTheTotalUnderOneHourAndPutsItsClipsFirst() throws Exception {
        File m1 = MediaStoreFixture.video(movies, "m1.mp4", 4000, 100);
        MediaStoreFixture.picture(movies, "p.png", "png", "image/png", 100);
        MediaStoreFixture.video(camera, "v.mp4", 4000, 100);
        SettingManager.getInstance().setSelectedDir(movies.getPath());
        MaterialInfoModel open = new MaterialInfoModel();
        open.setPath(new File(camera, "v.mp4").getPath());
        open.setUuid("open");
        // A duration close to the one-hour limit: adding m1 still fits, but the picture after it
        // is refused with the one-hour toast.
        open.setDuration(3595_000_000L);
        ArrayList<MaterialInfoModel> incoming = new ArrayList<>();
        incoming.add(open);
        ActivityController<Activity> editorController = Robolectric.buildActivity(Activity.class).setup();
        // 42 and 3 come back below as the project id and aspect ratio; the open clip is passed as
        // incoming data.
        VideoImportActivity.startWithData(editorController.get(), incoming, null, null, 42L, 3, false);
        // The intent the editor would start is reused to build the import screen, twice in this
        // test.
        Intent start = shadowOf(editorController.get()).getNextStartedActivity();

        VideoImportActivity activity = Robolectric.buildActivity(VideoImportActivity.class, start).setup().get();
        waitFor(() -> all(activity, R.id.riv_video_thum).size() == 1 && all(activity, R.id.riv_picture_thum).size() == 1);

        // the saved folder wins over the camera folder
        assertEquals("Movies", headerTitle(activity));
        View videoThumb = all(activity, R.id.riv_video_thum).get(0);
        View pictureThumb = all(activity, R.id.riv_picture_thum).get(0);
        videoThumb.performClick();
        pictureThumb.performClick();
        settle();
        assertEquals(activity.getString(R.string.edit_duration_max_one_hour), ShadowToast.getTextOfLatestToast());
        assertEquals("1", ordinal(videoThumb));
        assertEquals("", ordinal(pictureThumb));

        // the ratio is known: no dialog, the editor gets the open project's clips first
        ShadowStatFs.registerStats(FileUtils2.filesDir, 100_000, 100_000, 100_000);
        // Ratio 3 came with the project, so Next skips the ratio dialog.
        activity.findViewById(R.id.tv_next).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        ArrayList<MaterialInfoModel> chosen = editor.getParcelableArrayListExtra("file_list_key");
        // Only m1 was accepted; the open project's clip comes first, then the new one.
        assertEquals(2, chosen.size());
        assertEquals("open", chosen.get(0).getUuid());
        assertEquals(m1.getPath(), chosen.get(1).getPath());
        assertEquals(3, editor.getIntExtra("aspect_ratio_key", -1));
        assertEquals(42L, editor.getLongExtra("project_id_key", -1));

        // cancelled, the screen gives the editor back the open project's clips alone
        VideoImportActivity again = Robolectric.buildActivity(VideoImportActivity.class, start).setup().get();
        waitFor(() -> all(again, R.id.riv_video_thum).size() == 1);
        // A clip is chosen and then cancelled, so the result must carry only the open clip and not
        // the choice.
        all(again, R.id.riv_video_thum).get(0).performClick();
        settle();
        again.findViewById(R.id.tv_cancel).performClick();
        chosen = shadowOf(again).getNextStartedActivity().getParcelableArrayListExtra("file_list_key");
        assertEquals(1, chosen.size());
        assertEquals("open", chosen.get(0).getUuid());
    }

    @Test
    public void withoutSavedOrCameraFolderTheFirstFolderWithVideosOpens() throws Exception {
        // Pictures holds more items but no video; the test expects the folder with a video to
        // open, and the picture tab is hidden there.
        File pictures = new File(StorageUtil.storageRoot, "Pictures");
        for (int i = 0; i < 3; i++) {
            MediaStoreFixture.picture(pictures, "p" + i + ".png", "png", "image/png", 100);
        }
        MediaStoreFixture.video(movies, "m1.mp4", 4000, 100);

        VideoImportActivity activity = Robolectric.buildActivity(VideoImportActivity.class).setup().get();
        waitFor(() -> all(activity, R.id.riv_video_thum).size() == 1);

        assertEquals("Movies", headerTitle(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_tab_video).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_tab_picture).getVisibility());

        // a video chosen here is still chosen when its folder is opened again
        all(activity, R.id.riv_video_thum).get(0).performClick();
        settle();
        // Switching folders and back must keep m1's badge at 1.
        openFolder(activity, "Pictures");
        waitFor(() -> all(activity, R.id.riv_picture_thum).size() == 3);
        openFolder(activity, "Movies");
        waitFor(() -> all(activity, R.id.riv_video_thum).size() == 1);
        assertEquals("1", ordinal(all(activity, R.id.riv_video_thum).get(0)));
    }

    /** Opens the folder list from the title and taps the folder of that name. */
    private static void openFolder(Activity activity, String name) {
        // Tapping the title opens the folder list.
        activity.findViewById(R.id.tv_title).performClick();
        settle();
        for (View cover : all(activity, R.id.riv_directory_thum)) {
            // Each folder row's name is the cover's sibling at index 1; a layout change there
            // breaks this lookup.
            if (((TextView) ((ViewGroup) cover.getParent()).getChildAt(1)).getText().toString().equals(name)) {
                cover.performClick();
                return;
            }
        }
        // No row matched the name.
        throw new AssertionError("no folder " + name);
    }

    private static String headerTitle(Activity activity) {
        // The title is a ViewGroup whose first child holds the folder name.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.tv_title)).getChildAt(0)).getText().toString();
    }

    /** The order number shown on a grid item, or "" when none shows. */
    private static String ordinal(View thumb) {
        // The badge lives beside the thumbnail in the same parent; a hidden badge counts as
        // unnumbered.
        TextView number = ((View) thumb.getParent()).findViewById(R.id.iv_ordinal);
        return number.getVisibility() == View.VISIBLE ? number.getText().toString() : "";
    }

    private static List<View> all(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        // Depth-first from the decor view, so get(0) is the first matching view in layout order.
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        // isShown drops views that are hidden or inside a hidden parent, so off-screen grids add
        // nothing.
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static void settle() {
        // Advances the main looper's clock by 100 ms, running every task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the background work has reported back. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 100 ms looper time plus 10 ms of real sleep, so worker threads get
        // wall-clock time to post back; after about 5 s of sleep the assertion fails with "timed
        // out".
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            settle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
