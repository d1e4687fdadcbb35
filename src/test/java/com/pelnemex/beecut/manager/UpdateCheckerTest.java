/*
 * Drives the update check against the test server in two ways. From the About screen's row, the
 * check answers with a dialog or a toast; through UpdateChecker.check, it must stay quiet when the
 * request fails.
 */
package com.pelnemex.beecut.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.pelnemex.beecut.Backend;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.activity.AboutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.pelnemex.beecut.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    /**
     * A fresh server for each test, serving server-data until a test calls serve.
     */
    @Rule
    public Backend backend = new Backend();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void manualCheckOffersTheStorePageForANewerVersion() throws Exception {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);

        activity.findViewById(R.id.rl_check_update).performClick();
        // The lambda answers false until a dialog exists, which keeps waitUntil polling.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The offered version comes from the default data that the rule serves.
        assertEquals("Version 1.1.0 is available. Update now?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(backend.server.requests().contains("GET /api/beecut/version"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work the click posted run before the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.pelnemex.beecut", store.getDataString());
    }

    @Test
    public void manualCheckSaysWhenUpToDate() throws Exception {
        File data = folder.newFolder();
        // Answers version name 1.0.0, the one AboutActivity shows, so the check finds nothing
        // newer.
        Files.write(new File(data, "version.json").toPath(), "{\"version_code\":1,\"version_name\":\"1.0.0\"}".getBytes());
        backend.serve(data);
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);

        activity.findViewById(R.id.rl_check_update).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void checkAtStartStaysSilentWhenTheServerFails() throws Exception {
        // An empty folder has no version file, so the request fails.
        backend.serve(folder.newFolder());
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);

        UpdateChecker.check(activity);
        waitUntil(() -> backend.server.requests().contains("GET /api/beecut/version"));
        // Waiting past the request and then idling lets a late answer reach the main thread before
        // the test asserts that nothing appeared.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
