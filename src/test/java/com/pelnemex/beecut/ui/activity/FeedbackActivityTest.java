/*
 * Drives the feedback screen under Robolectric and checks what each outcome leaves behind: the
 * toast text, whether the activity finishes, and what the test backend recorded. The Backend rule
 * is fresh for each test. send fills both fields and clicks send. The upload tests then wait for a
 * toast because the post completes off the main thread. A successful post carries the two text
 * fields plus a zip that must hold the running log.
 */
package com.pelnemex.beecut.ui.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.pelnemex.beecut.Backend;
import com.pelnemex.beecut.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import example.backend.BackendServer;

import static com.pelnemex.beecut.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private FeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(FeedbackActivity.class);
    }

    /**
     * Both fields are overwritten on every call, so each submission stands alone.
     */
    private void send(String content, String email) {
        ((EditText) activity.findViewById(R.id.edit_connect)).setText(content);
        ((EditText) activity.findViewById(R.id.edit_email)).setText(email);
        activity.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void sendsContentEmailAndZippedLogsToTheServer() throws Exception {
        send("Export stops at 99%", "user@mail.example");
        // The upload is asynchronous and the toast is the first visible sign that it ended, so the
        // asserts wait for it.
        waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        BackendServer.Feedback post = backend.server.feedback().get(0);
        assertEquals("Export stops at 99%", post.fields.get("content"));
        assertEquals("user@mail.example", post.fields.get("email"));
        boolean runningLog = false;
        // post.file holds the raw uploaded bytes. Every entry is checked, so the log may sit at
        // any depth or position, as long as its name ends in the running_log.txt path segment.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(post.file))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                runningLog |= entry.getName().endsWith("/running_log.txt");
            }
        }
        assertTrue(runningLog);
    }

    @Test
    public void refusesAMalformedEmailAndEmptyContent() {
        // An empty email and one without an at sign both get the email message. Only with a valid
        // email does empty content get its own message.
        send("Hello", "");
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        send("Hello", "user.mail.example");
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        send("", "user@mail.example");
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());
        // None of the refused submissions may reach the server.
        assertTrue(backend.server.feedback().isEmpty());
    }

    @Test
    public void failedUploadIsToldAndThePageStays() throws Exception {
        backend.serve(folder.newFolder());
        // With the server stopped the post fails, so the error toast appears and the screen stays
        // open for another try.
        backend.server.stop();

        send("Hello", "user@mail.example");
        waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Sending failed, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutNetworkNothingIsSent() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        send("Hello", "user@mail.example");
        // This path needs no worker: draining the main looper is enough.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.server.requests().contains("POST /api/beecut/feedback"));
    }
}
