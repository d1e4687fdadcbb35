/*
 * Exercises VideoExportActivity end to end. exportIntent launches it the way the editor does, with
 * one picture clip, and the tests watch the views the export reveals, reading the written video
 * back as JSON to check its scenes and size. holdEngineReports swaps the Architecture Components
 * executor so LiveData posts from the engine's thread block on engineGoesOn; this lets a test
 * change the output file, or press back, before the first report arrives. tearDown always opens
 * the latch and drops the delegate, so no engine thread stays blocked. ScanningMediaScanner makes
 * scan requests call back as the platform's scanner does.
 */
package com.pelnemex.beecut.ui.activity;

import android.app.Activity;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.audio.util.StorageUtil;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.config.AppConfig;
import com.pelnemex.beecut.logging.BehaviorLogger;
import com.pelnemex.beecut.viewmodel.ExportViewModel;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.pelnemex.beecut.Backend.waitUntil;
import static com.pelnemex.beecut.ui.activity.ScreenTests.reported;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The export screen on the engine stand-in, which writes a description of the timeline as the "video". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoExportActivityTest.ScanningMediaScanner.class)
public class VideoExportActivityTest {
    /**
     * Emptied in setUp, so the only file a test finds there is the one the export creates.
     */
    private final File saveDir = new File(StorageUtil.APP_SAVE_DIR);
    private File clip;
    /**
     * Opened once; every engine-thread post made under holdEngineReports waits on it, for ten
     * seconds at most.
     */
    private final CountDownLatch engineGoesOn = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        // made on the main thread, as when the home screen reports first (the export reports from the engine's
        // thread, where BehaviorLogger, which makes a Handler of its creating thread's looper, cannot be made)
        BehaviorLogger.getInstance();
        saveDir.mkdirs();
        // Left-over exports from earlier tests would make listFiles()[0] pick the wrong file.
        for (File old : saveDir.listFiles()) {
            old.delete();
        }
        // A one-byte file whose path the export records in its scenes, as the first test checks.
        clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.png");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(1);
        }
    }

    /** Progress, then the success screen: share, open, home. */
    @Test
    public void exportsThenSharesOpensAndGoesHome() throws Exception {
        VideoExportActivity export = Robolectric.buildActivity(VideoExportActivity.class, exportIntent()).setup().get();
        View success = export.findViewById(R.id.tv_export_success);
        waitUntil(() -> success.isShown());
        // The path the export view model reports as getDraftThumbPath is where the written video
        // lands. Its JSON gives the first scene's first media path and the videoConfig size.
        File saved = new File(ViewModelProviders.of(export).get(ExportViewModel.class).getExportData().getValue().getDraftThumbPath());
        JSONObject video = new JSONObject(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals(clip.getPath(), video.getJSONArray("scenes").getJSONObject(0).getJSONArray("media").getJSONObject(0).getString("path"));
        JSONObject size = video.getJSONObject("videoConfig");
        assertEquals(Arrays.asList(1280, 720), Arrays.asList(size.getInt("width"), size.getInt("height")));
        waitUntil(() -> reported(AppConfig.TrackEvent.exposeEditPageExportSucceed)); // reported from the engine's thread

        export.findViewById(R.id.iv_to_share).performClick();
        // Sharing is wrapped in a chooser whose EXTRA_INTENT carries the ACTION_SEND intent.
        Intent share = shadowOf(export).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        export.findViewById(R.id.iv_export_thum).performClick();
        Intent open = shadowOf(export).getNextStartedActivity();
        assertEquals(Arrays.asList(Intent.ACTION_VIEW, "video/*"), Arrays.asList(open.getAction(), open.getType()));

        export.findViewById(R.id.tv_to_home).performClick();
        Intent home = shadowOf(export).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && export.isFinishing());
    }

    /** A failed export shows its code; retry exports the timeline once more (once, not twice); Edit goes back. */
    @Test
    public void failureRetriesWithTheTimelineOnce() throws Exception {
        holdEngineReports();
        // Only create() runs here: the export has begun and its file exists in saveDir, but the
        // engine is held at its first report. That leaves time to swap the file for a folder
        // before anything is written.
        ActivityController<VideoExportActivity> controller = Robolectric.buildActivity(VideoExportActivity.class, exportIntent()).create();
        File saved = saveDir.listFiles()[0];
        // a folder where the video should go: the engine cannot write it
        assertTrue(saved.delete() && saved.mkdir());
        engineGoesOn.countDown();
        VideoExportActivity export = controller.start().resume().visible().get();
        View retry = export.findViewById(R.id.iv_to_retry);
        waitUntil(() -> retry.isShown());
        View failScreen = (View) export.findViewById(R.id.iv_export_fail).getParent();
        // tv_progress is looked up inside the fail icon's parent, so the text comes from the
        // failure screen's own view.
        assertEquals("Export failed (code 8193)", ((TextView) failScreen.findViewById(R.id.tv_progress)).getText().toString());
        waitUntil(() -> reported(AppConfig.TrackEvent.exposeEditPageExportFailed)); // reported from the engine's thread

        // Removing the folder lets the retried export write the file at the same path.
        assertTrue(saved.delete());
        retry.performClick();
        waitUntil(() -> export.findViewById(R.id.tv_export_success).isShown());
        JSONObject video = new JSONObject(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // One scene matches the single picture; a timeline added twice would show two.
        assertEquals(1, video.getJSONArray("scenes").length());

        export.findViewById(R.id.iv_to_edit).performClick();
        // Edit hands RESULT_CLOSE back to the screen that started the export for a result.
        assertEquals(VideoSeniorEditActivity.RESULT_CLOSE, shadowOf(export).getResultCode());
        assertTrue(export.isFinishing());
    }

    /** Back before the export's first report asks to confirm; leaving stops the export. */
    @Test
    public void backBeforeTheFirstReportAsksThenStops() throws Exception {
        holdEngineReports();
        // setup() runs the whole start-up lifecycle while the engine is still held, so no report
        // has reached the main thread when back is pressed.
        ActivityController<VideoExportActivity> controller = Robolectric.buildActivity(VideoExportActivity.class, exportIntent()).setup();
        File saved = saveDir.listFiles()[0];
        controller.get().onBackPressed();
        // Drains the main looper so any posted dialog work has run before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(controller.get().isFinishing());

        controller.pause().stop().destroy();
        // Released only after destroy, so the engine thread resumes with the activity gone; the
        // partial file must then be deleted.
        engineGoesOn.countDown();
        waitUntil(() -> !saved.exists());
    }

    /** The engine's thread waits in its first report (the start of the export) until engineGoesOn opens. */
    private void holdEngineReports() {
        // LiveData.postValue goes through ArchTaskExecutor's postToMainThread, so this delegate is
        // where the engine's reports pass.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                // Disk work runs inline on the calling thread.
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                try {
                    // Only posts from other threads wait. Posts from the main thread go straight
                    // through, so the test thread never blocks itself.
                    if (!isMainThread()) {
                        engineGoesOn.await(10, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and posts anyway, so an interrupted engine
                    // thread still delivers its report.
                    Thread.currentThread().interrupt();
                }
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper().getThread() == Thread.currentThread();
            }
        });
    }

    @After
    public void tearDown() {
        // Opened in every case so a held engine thread is not left waiting. Setting the delegate
        // to null puts back the default executor for later tests.
        engineGoesOn.countDown();
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    private Intent exportIntent() {
        // A plain Activity launches the export screen, so the intent captured as its next
        // started-for-result activity is exactly what start() builds.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialInfoModel picture = new MaterialInfoModel();
        picture.setPath(clip.getPath());
        picture.setFileType(1);
        picture.setDuration(3_000_000L);
        // One picture clip, empty music and caption lists, and a 1280×720 size.
        VideoExportActivity.start(editor, new ArrayList<>(Collections.singletonList(picture)), new ArrayList<>(), new ArrayList<>(), 1280, 720, 0, 720);
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    /** The media scanner answers, as Android's does (Robolectric's only records the paths). */
    @Implements(MediaScannerConnection.class)
    public static class ScanningMediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Each requested path is reported back as scanned, with a file Uri, synchronously on
            // the caller's thread; a null callback is skipped.
            for (String path : paths) {
                if (callback != null) {
                    callback.onScanCompleted(path, Uri.fromFile(new File(path)));
                }
            }
        }
    }
}
