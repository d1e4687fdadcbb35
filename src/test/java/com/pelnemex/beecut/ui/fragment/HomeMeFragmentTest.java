/*
 * Hosts HomeMeFragment in a bare activity and checks what its rows do: the version text, the
 * activities started by the feedback, about and rate rows, the web fallback of the rate row, and
 * the logo file and send intent of the share row. Robolectric's shadow application records each
 * started activity in a queue, which the tests read in click order. setUp adds the fragment with
 * commitNow and then idles the main looper, so work the fragment posts while starting has run
 * before any assertion.
 */
package com.pelnemex.beecut.ui.fragment;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.activity.AboutActivity;
import com.pelnemex.beecut.ui.activity.FeedbackActivity;
import com.pelnemex.beecut.util.FileUtils2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static com.pelnemex.beecut.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeMeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeMeFragment()).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheVersionAndOpensFeedbackAboutAndTheStore() {
        assertEquals("1.0.0", ((TextView) host.findViewById(R.id.tv_version)).getText().toString());

        host.findViewById(R.id.rl_feedback).performClick();
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // activity started by the click just before it.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.rl_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.rl_star).performClick();
        // Activity checking is off by default, so the market intent is recorded even though
        // nothing installed could handle it.
        assertEquals("market://details?id=com.pelnemex.beecut", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateOpensTheStoreUrlWithoutAMarketApp() {
        String store = "https://play.google.com/store/apps/details?id=com.pelnemex.beecut";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only an intent viewing the web store URL now resolves, to the browser entry built above.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser);
        // With checking on, starting an intent that nothing resolves fails. The market intent
        // therefore cannot start, and the rate row must fall back to the https URL for the
        // assertion below to pass.
        shadowOf(app).checkActivities(true);

        host.findViewById(R.id.rl_star).performClick();

        assertEquals(store, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareSavesTheLogoAndSharesTheText() throws Exception {
        host.findViewById(R.id.rl_share).performClick();
        // The share intent is not started within the click itself, so the test waits until an
        // activity start is recorded. peek leaves that intent in the queue for the reads below.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertTrue(new File(FileUtils2.filesDir, "cache_logo.png").isFile());
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser intent does, so
        // the action and text are read from that inner intent.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.about_share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
