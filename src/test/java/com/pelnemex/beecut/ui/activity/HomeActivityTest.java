/*
 * Exercises the home screen under Robolectric: the first-run terms dialog and permission request,
 * start-up deletion of old files and the delayed update check, tab switching with its tracking
 * reports, and the draft list read from the Room database. Backend is a class rule, so one server
 * and its request log are shared by all tests. setUp empties every table before each test. Tests
 * that are not about first run call acceptTermsAndGrant before building the activity, so the
 * screen can start without the dialog or the permission request.
 */
package com.pelnemex.beecut.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.beecut.Backend;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.config.AppConfig;
import com.pelnemex.beecut.manager.ProjectManager;
import com.pelnemex.beecut.ui.dialog.TermsDialog;
import com.pelnemex.beecut.ui.fragment.HomeDraftFragment;
import com.pelnemex.beecut.ui.fragment.HomeMeFragment;
import com.pelnemex.beecut.util.FileUtils2;
import com.pelnemex.permission.ui.PermissionsActivity;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.room.bean.ProjectTable;
import com.pelnemex.wxeditsdk.room.database.ApowerEditDataBase;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pelnemex.beecut.Backend.waitUntil;
import static com.pelnemex.beecut.ui.activity.ScreenTests.exitRequested;
import static com.pelnemex.beecut.ui.activity.ScreenTests.onWorker;
import static com.pelnemex.beecut.ui.activity.ScreenTests.reported;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @ClassRule
    public static Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Database work goes through onWorker because Room rejects main-thread queries by default.
        // Clearing here keeps drafts from one test out of the next.
        onWorker(() -> {
            ApowerEditDataBase.getInstance().clearAllTables();
            return null;
        });
    }

    /** The terms first; Agree is remembered and asks for the permissions; a refusal there exits. */
    @Test
    public void firstRunAsksTermsThenPermissions() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms instanceof TermsDialog && terms.isShowing());

        terms.findViewById(R.id.tv_terms_sure).performClick();
        assertFalse(terms.isShowing());
        // The permission screen is started asynchronously after the dialog closes, so the test
        // polls for it.
        ShadowActivity.IntentForResult asked = waitUntil(() -> shadowOf(home).getNextStartedActivityForResult());
        assertEquals(PermissionsActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(9800, asked.requestCode);
        assertFalse(exitRequested());
        // Only this denied result leads to the exit request; before it none was made.
        shadowOf(home).receiveResult(asked.intent, PermissionsActivity.PERMISSIONS_DENIED, null);
        assertTrue(exitRequested());

        // the next start goes straight to the permissions
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // No new dialog appears on the second launch, because Agree was stored and the latest
        // dialog is still the first one.
        assertSame(terms, ShadowDialog.getLatestDialog());
        waitUntil(() -> shadowOf(again).getNextStartedActivityForResult());
    }

    @Test
    public void disagreeExits() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_terms_cancel).performClick();
        assertTrue(exitRequested());
        // Declining stores nothing, so the terms will be asked for again.
        assertTrue(TermsDialog.TermsHelper.shouldShowTerms(app));
    }

    /** At start, files past 24 h in the files folder and past 36 h in the log folder are deleted; the update check follows a second later. */
    @Test
    public void startDeletesOldFilesThenChecksForUpdates() throws Exception {
        acceptTermsAndGrant();
        // Each age is one hour from a limit. 25 and 23 hours straddle the 24-hour rule for files,
        // and 37 and 25 hours fall either side of the 36-hour rule for logs, so only old.tmp and
        // old.log must go.
        File oldFile = file(FileUtils2.filesDir, "old.tmp", 25);
        File newFile = file(FileUtils2.filesDir, "new.tmp", 23);
        File oldLog = file(FileUtils2.logDir, "old.log", 37);
        File newLog = file(FileUtils2.logDir, "new.log", 25);

        Robolectric.buildActivity(HomeActivity.class).setup();

        waitUntil(() -> !oldFile.exists() && !oldLog.exists());
        assertTrue(newFile.exists() && newLog.exists());

        String check = "GET /api/beecut/version";
        // The main looper is advanced in two steps. At 900 ms no version request exists; 100 ms
        // later, 1000 ms in all, it has been posted, and waitUntil allows for the network call
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(backend.server.requests().contains(check));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitUntil(() -> backend.server.requests().contains(check));
    }

    /** The draft and me tabs, their reports, and the cut button to the import screen. */
    @Test
    public void tabsSwitchAndReport() {
        acceptTermsAndGrant();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Fragment transactions run through the main looper, so it is drained before the shown
        // fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof HomeDraftFragment);
        assertTrue(home.findViewById(R.id.tvp_draft).isSelected());

        home.findViewById(R.id.tvp_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof HomeMeFragment);
        TextView me = home.findViewById(R.id.tvp_me);
        assertTrue(me.isSelected() && !home.findViewById(R.id.tvp_draft).isSelected());
        // The selected tab label turns main_yellow.
        assertEquals(app.getColor(R.color.main_yellow), me.getCurrentTextColor());

        home.findViewById(R.id.tvp_draft).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof HomeDraftFragment);
        assertTrue(reported(AppConfig.TrackEvent.clickMyPage) && reported(AppConfig.TrackEvent.clickDraftPage));

        home.findViewById(R.id.iv_cut).performClick();
        assertEquals(VideoImportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reported(AppConfig.TrackEvent.clickStartEdit));
    }

    /** Drafts newest first; a tap opens one in the editor; delete asks, then removes it. */
    @Test
    public void draftsNewestFirstOpenAndDelete() throws Exception {
        long older = save(3_000_000L);
        // Keeps the two saves apart in time so that the newest draft is unambiguous.
        Thread.sleep(5);
        long newer = save(65_000_000L);
        acceptTermsAndGrant();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_project);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the rows are laid out
        // The stored durations are shown as microseconds. 65,000,000 becomes 65 s, shown as 01:05,
        // and 3,000,000 shows as 00:03, so the newer draft is row 0.
        assertEquals(Arrays.asList("01:05", "00:03"), Arrays.asList(durationText(list, 0), durationText(list, 1)));

        list.getChildAt(0).performClick();
        Intent editor = waitUntil(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(VideoSeniorEditActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the draft's database id and its material list, here the single
        // picture saved with it.
        assertEquals(newer, editor.getLongExtra("project_id_key", 0));
        assertEquals(1, editor.getParcelableArrayListExtra("file_list_key").size());

        list.getChildAt(0).findViewById(R.id.iv_delete_project).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Delete only asks first. The confirm button removes the draft, and the count dropping to
        // one shows that the list reloaded.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        List<ProjectTable> left = onWorker(() -> ApowerEditDataBase.getInstance().getProjectDao().getAll());
        // The database confirms that the tapped top row, the newer draft, was the one removed.
        assertEquals(older, left.get(0).getId());
        assertEquals(1, left.size());
    }

    /** With no drafts the list gives way to the new-project button, which opens the import screen. */
    @Test
    public void noDraftsOffersANewProject() throws Exception {
        acceptTermsAndGrant();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View add = home.findViewById(R.id.iv_add_project);
        // The empty state is decided after the draft query returns, so the test waits for the
        // button to appear.
        waitUntil(() -> add.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.rv_project).getVisibility());

        add.performClick();
        assertEquals(VideoImportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reported(AppConfig.TrackEvent.clickStartEdit));
    }

    private void acceptTermsAndGrant() {
        TermsDialog.TermsHelper.setAccepted(app);
        shadowOf(app).grantPermissions(AppConfig.PermissionList.permissions);
    }

    /**
     * Returns the one fragment that is not hidden. The assertNull fails the test if two are
     * visible, and null comes back if all are hidden.
     */
    private static Fragment shown(HomeActivity home) {
        Fragment shown = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertNull(shown);
                shown = fragment;
            }
        }
        return shown;
    }

    /**
     * getChildAt indexes on-screen children, which match adapter positions only while the list
     * sits at its top.
     */
    private static String durationText(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_duration)).getText().toString();
    }

    /**
     * Creates an empty file and sets its modification time back by the given hours. A leftover
     * file of the same name fails createNewFile's assert. The long constant keeps the
     * multiplication from overflowing int.
     */
    private static File file(String dir, String name, int hoursOld) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        file.setLastModified(System.currentTimeMillis() - hoursOld * 3600_000L);
        return file;
    }

    /**
     * Saves a one-picture project on a worker and returns its id; only the duration differs
     * between calls.
     */
    private static long save(long duration) throws Exception {
        MaterialInfoModel picture = new MaterialInfoModel();
        picture.setPath("/sdcard/b.png");
        picture.setFileType(1);
        picture.setDuration(duration);
        return onWorker(() -> ProjectManager.getInstance().saveProject(0, 1,
                new ArrayList<>(Arrays.asList(picture)), null, null));
    }
}
