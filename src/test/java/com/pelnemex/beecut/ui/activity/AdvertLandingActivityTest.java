/*
 * Robolectric tests of the advert landing screen against a backend that a class rule serves for
 * the whole run. Each test first waits for the download the Application started, then registers
 * the local copy and the remote video with ShadowMediaPlayer. It then drives the activity and
 * checks request counts on the server, FileCopier's current path, the started intents and the
 * reports logged under SLSLog. Tests that repoint the API property rely on tearDown to restore it.
 * Tests that serve another data folder put "server-data" back in a finally block.
 */
package com.pelnemex.beecut.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelnemex.beecut.Backend;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.util.FileCopier;
import com.pelnemex.beecut.util.FileUtils2;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import example.backend.BackendServer;

import static com.pelnemex.beecut.Backend.waitUntil;
import static com.pelnemex.beecut.ui.activity.ScreenTests.reported;
import static com.pelnemex.beecut.ui.activity.ScreenTests.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvertLandingActivityTest {
    /** Up before the Application starts, so its template download (FileCopier) reaches it. */
    @ClassRule
    public static Backend backend = new Backend();
    /**
     * The remote copy of the promo; the language test expects FileCopier's current path to be this
     * URL once the page loads without a local copy.
     */
    private final String remoteVideo = backend.server.url() + "/files/promo.mp4";

    @Before
    public void setUp() throws Exception {
        // the download the Application started: the template for its language, then the video
        long size = new File("server-data/files/promo.mp4").length();
        waitUntil(() -> {
            String path = FileCopier.getInstance().getCurrentPath();
            return path != null && path.startsWith(FileUtils2.filesDir) && new File(path).length() == size;
        });
        // Both sources get a 2000 ms duration and no preparation delay; ShadowMediaPlayer throws
        // on a data source it has no media info or exception for, whichever of the two the page
        // plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FileCopier.getInstance().getCurrentPath()),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(remoteVideo), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void tearDown() {
        // Two tests point the API elsewhere; without this reset the following tests, and the
        // Application's next template download, would talk to the wrong URL.
        System.setProperty(BackendServer.API_PROPERTY, backend.server.apiUrl());
    }

    private static int count(String request) {
        // Counts exact request lines the server has recorded; the server outlives each test, so
        // callers take a count before acting and compare afterwards.
        return Collections.frequency(backend.server.requests(), request);
    }

    @Test
    public void playsTheCopyFileCopierKeptAndExperienceOpensTheLandingPage() throws Exception {
        // Baseline, since earlier downloads in this run already asked for the English template.
        int templates = count("GET /api/beecut/template/en");
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each page instance makes its own player, so index 1 below is the one created after
        // recreate().
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<AdvertLandingActivity> controller = Robolectric.buildActivity(AdvertLandingActivity.class).setup();
        View experience = controller.get().findViewById(R.id.tv_experience);
        waitUntil(() -> experience.isShown());
        // recreated by a configuration change while the video plays, the page plays it again
        controller.recreate();
        AdvertLandingActivity activity = controller.get();
        // Two players means the recreated page built a new one, and it must reach STARTED, not
        // stay prepared.
        waitUntil(() -> players.size() == 2 && players.get(1).getState() == ShadowMediaPlayer.State.STARTED);

        // No new template request: the page played the copy FileCopier kept instead of loading
        // again.
        assertEquals(templates, count("GET /api/beecut/template/en"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv_video).getVisibility());
        assertTrue(reported("\"action\":\"expose_lightMVLandingPage\""));

        // No sister app is installed here, so the tap opens the download link as a data URI.
        experience.performClick();
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://link.example/download", landing.getDataString());
        assertTrue(reported("click_lightMVLandingPage_download"));
    }

    @Test
    @Config(qualifiers = "ja")
    public void loadsTheTemplateForTheDeviceLanguageAndOpensTheInstalledSisterApp() throws Exception {
        // With no kept copy the page must fetch the template itself; under the "ja" qualifier the
        // request path ends in "jp", not "ja".
        FileCopier.getInstance().setCurrentPath(null);
        int templates = count("GET /api/beecut/template/jp");
        AdvertLandingActivity activity = Robolectric.setupActivity(AdvertLandingActivity.class);
        waitUntil(() -> activity.findViewById(R.id.tv_experience).isShown());

        // Exactly one request more: one load per page, and the video then comes from the remote
        // URL.
        assertEquals(templates + 1, count("GET /api/beecut/template/jp"));
        assertEquals(remoteVideo, FileCopier.getInstance().getCurrentPath());

        // Installing the package plus a MAIN/LAUNCHER activity lets the package manager resolve a
        // launch intent, so the same tap now starts that component instead of the link.
        PackageInfo sister = new PackageInfo();
        sister.packageName = "com.pelnemex.lightmv";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(sister);
        ComponentName main = new ComponentName("com.pelnemex.lightmv", "com.pelnemex.lightmv.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
        activity.findViewById(R.id.tv_experience).performClick();
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void failedLoadOffersRetryAndASwipeDownCloses() throws Exception {
        FileCopier.getInstance().setCurrentPath(null);
        // Points the API at a path the server does not serve, so the template request fails and
        // the retry row appears.
        System.setProperty(BackendServer.API_PROPERTY, backend.server.url() + "/gone");
        AdvertLandingActivity activity = Robolectric.setupActivity(AdvertLandingActivity.class);
        View retry = activity.findViewById(R.id.ll_fail);
        waitUntil(() -> retry.isShown());
        assertTrue(reported("expose_lightMVLandingPage_loadingFailed"));

        // Restored before the tap, so the retry reaches the real template and the page loads.
        System.setProperty(BackendServer.API_PROPERTY, backend.server.apiUrl());
        retry.performClick();
        waitUntil(() -> activity.findViewById(R.id.tv_experience).isShown());

        // Down at (300,300), then moves to y 500 and 520: 200 and 220 px down with only 10 px
        // sideways, a downward swipe.
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 310, 500, 0));
        // the finger goes on moving: the page closes, and reports it, once
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_MOVE, 310, 520, 0));
        assertTrue(activity.isFinishing());
        assertTrue(reported("\"__isDownload__\":\"0\""));
        // The second move must not finish or report again: one back report.
        assertEquals(1, reports("click_lightMVLandingPage_back"));
    }

    @Test
    public void anAnswerThatIsNoTemplateOffersRetry() throws Exception {
        FileCopier.getInstance().setCurrentPath(null);
        // the server answers the promo video's bytes where the template is asked for
        System.setProperty(BackendServer.API_PROPERTY, backend.server.url() + "/files/promo.mp4?q=");
        AdvertLandingActivity activity = Robolectric.setupActivity(AdvertLandingActivity.class);
        waitUntil(() -> activity.findViewById(R.id.ll_fail).isShown());
    }

    /** Serves this template alone and runs the download that the Application starts at each launch. */
    private static void downloadTemplate(String template) throws Exception {
        // A fresh folder with just template/en.json; serve() swaps the whole served tree, so the
        // video URL in the template is the only other file the test controls.
        File data = Files.createTempDirectory("server").toFile();
        new File(data, "template").mkdirs();
        Files.write(new File(data, "template/en.json").toPath(), template.getBytes("UTF-8"));
        backend.serve(data);
        // Runs the same download the Application starts, so its retries and parsing can be
        // watched.
        FileCopier.getInstance().downloadTemplate();
    }

    @Test
    public void aMissingPromoVideoIsNotKept() throws Exception {
        try {
            downloadTemplate("{\"video_url\":\"files/gone.mp4\"}");
            // three tries, and the error page is not kept as the video
            waitUntil(() -> count("GET /files/gone.mp4") == 3 && !new File(FileUtils2.filesDir, "gone.mp4").exists());
        } finally {
            // Restored in finally so a timed-out wait cannot leave later tests without the real
            // promo files.
            backend.serve(new File("server-data"));
        }
    }

    @Test
    public void aTemplateOfAnotherShapeIsReportedNotACrash() throws Exception {
        try {
            // "language" is an object here; the test expects a JsonSyntaxException logged under
            // the GlobalApplication tag, and the test process keeps running.
            downloadTemplate("{\"language\":{\"code\":\"en\"},\"video_url\":\"files/promo.mp4\"}");
            waitUntil(() -> ShadowLog.getLogsForTag("GlobalApplication").stream()
                    .anyMatch(log -> log.msg.contains("JsonSyntaxException")));
        } finally {
            backend.serve(new File("server-data"));
        }
    }
}
